/*
 * Holds one course id that Gson maps to the JSON key "CourseId"; only a setter is provided.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCoursePreReqData {

    @SerializedName("CourseId")
    private int courseId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
