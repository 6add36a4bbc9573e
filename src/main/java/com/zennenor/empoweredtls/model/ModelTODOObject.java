package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One to-do item. id is the course id or the survey id, depending on type. scheduleDate and
 * endDate come as yyyy-MM-ddTHH:mm:ss.
 */
public class ModelTODOObject {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("scheduleDate")
    private String scheduleDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("isPriority")
    private boolean isPriority;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isPriority() {
        return isPriority;
    }
}
