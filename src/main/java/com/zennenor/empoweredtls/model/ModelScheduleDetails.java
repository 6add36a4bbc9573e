/*
 * Gson fills one course and module pairing plus the module's ModelSchedule list. Java
 * serialization walks the whole object graph when it is put in an intent extra, so any field added
 * here must also have a Serializable type.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One classroom module with its schedules, from APIInterface.getILTSchedules. Serializable
 * because it travels through intent extras.
 */
public class ModelScheduleDetails implements Serializable {
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("moduleTitle")
    private String moduleTitle;
    /**
     * A missing key leaves this null rather than empty, so code that iterates the schedules needs
     * a null check first.
     */
    @SerializedName("scheduleDetails")
    private List<ModelSchedule> scheduleDetails;

    public int getCourseID() {
        return courseID;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getModuleID() {
        return moduleID;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public List<ModelSchedule> getScheduleDetails() {
        return scheduleDetails;
    }
}
