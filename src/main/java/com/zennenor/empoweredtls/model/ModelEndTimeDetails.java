package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because it travels inside ModelSchedule through intent extras.
 */
public class ModelEndTimeDetails implements Serializable {
    @SerializedName("hours")
    private int hours;
    @SerializedName("minutes")
    private int minutes;

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }
}
