/*
 * Groups three int ids (courseID, moduleID and scheduleID) with a status string and a reason
 * string. Gson binds each one to its JSON key, and plain accessors expose them.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostAvailability<T> {
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("scheduleID")
    private int scheduleID;
    /**
     * The key is spelled trainingRequesStatus, and the JSON must use that exact spelling for Gson
     * to map it.
     */
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;
    /**
     * The reason text passes through unchanged and is null when the key is absent.
     */
    @SerializedName("reason")
    private String reason;

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public int getModuleID() {
        return moduleID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public String getTrainingRequesStatus() {
        return trainingRequesStatus;
    }

    public void setTrainingRequesStatus(String trainingRequesStatus) {
        this.trainingRequesStatus = trainingRequesStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


}
