/*
 * Records progress on one module of one course. The constructor fixes the course id, module id and
 * status, which Gson names courseId, moduleId and status, and the last location is written under
 * the key location. Only that location can change after construction, through its setter.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelContentCompletion<T> {
        @SerializedName("courseId")
        private int courseId;
        @SerializedName("moduleId")
        private int moduleId;
        @SerializedName("status")
        private String status;

        @SerializedName("location")
        private String contentLastLocation;

        public ModelContentCompletion(int courseId, int moduleId, String status, String contentLastLocation) {
            this.courseId = courseId;
            this.moduleId = moduleId;
            this.status = status;
            this.contentLastLocation = contentLastLocation;
        }

        public int getCourseId() {
            return courseId;
        }
        public int getModuleId() {
            return moduleId;
        }
        public String getStatus() {
            return status;
        }

        public String getContentLastLocation() {
            return contentLastLocation;
        }

        public void setContentLastLocation(String contentLastLocation) {
            this.contentLastLocation = contentLastLocation;
        }

    }
