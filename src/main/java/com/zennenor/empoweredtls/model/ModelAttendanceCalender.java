package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAttendanceCalender {
    /**
     * dd/MM/yyyy HH:mm:ss a, as CommonFunctions.getFormattedDate reads it.
     */
    @SerializedName("attendanceDate")
    private String attendanceDate;
    /**
     * NA marks a selectable day; any other value marks a holiday.
     */
    @SerializedName("attendanceStatus")
    private String attendanceStatus;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }
}
