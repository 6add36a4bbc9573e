/*
 * Identifies one user's place in a scheduled ILT session by schedule, course, module and user.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body only.
 */
public class ModelILTInfo {
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    /**
     * userId is an int here, while ModelCheckAssignmentRequest sends it as a string. Every field
     * left unset goes out as 0.
     */
    @SerializedName("userId")
    private int userId;

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
