/*
 * Gson fills this read-only mirror of ModelRequestScheduleDetails from a single nested object. Its
 * fields and getters match that class one for one, so the two decode the same JSON shape only
 * while their keys stay identical.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * The schedule the user is registered for, from ModelILTSchedule's
 * "apiRequestScheduleDetailsForRegistered" object. Same keys as ModelRequestScheduleDetails.
 */
public class ModelRequestScheduleDetailsForRegistered {
    /**
     * A primitive int, so a missing id reads as 0, while the String fields read as null instead.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("academyAgencyName")
    private String academyAgencyName;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("postalAddress")
    private String postalAddress;
    /**
     * The SerializedName must equal the JSON key exactly, spelling included, or Gson leaves this
     * field null.
     */
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;

    public int getId() {
        return id;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getAcademyAgencyName() {
        return academyAgencyName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getTrainingRequesStatus() {
        return trainingRequesStatus;
    }
}
