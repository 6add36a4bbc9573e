package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One schedule inside ModelScheduleDetails. Serializable because it travels through intent
 * extras; so do the two time-detail objects it holds, which the list adapter reads without a null
 * check.
 */
public class ModelSchedule implements Serializable {
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("place")
    private String place;
    @SerializedName("venue")
    private String venue;
    @SerializedName("scheduleStartTimeDetails")
    private ModelStartTimeDetails scheduleStartTimeDetails;
    @SerializedName("scheduleEndTimeDetails")
    private ModelEndTimeDetails scheduleEndTimeDetails;

    public int getScheduleID() {
        return scheduleID;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getPlace() {
        return place;
    }

    public String getVenue() {
        return venue;
    }

    public ModelStartTimeDetails getScheduleStartTimeDetails() {
        return scheduleStartTimeDetails;
    }

    public ModelEndTimeDetails getScheduleEndTimeDetails() {
        return scheduleEndTimeDetails;
    }
}
