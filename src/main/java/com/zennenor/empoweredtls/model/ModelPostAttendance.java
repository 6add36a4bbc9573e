/*
 * Write-mostly attendance payload: callers set each field through setters and Gson serializes it
 * under the SerializedName keys; otp is the only value with a getter, so it alone can be read back
 * after being set.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One attendance record, sent inside a JSON array by APIInterface.postILTAttendance. userId comes
 * from a scanned QR code ("" on the OTP path) and otp is "" on the QR path.
 */
public class ModelPostAttendance {
    /**
     * The four ids are primitives, so an id whose setter is never called still goes out as 0
     * rather than being omitted.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("scheduleId")
    private int scheduleId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("otp")
    private String otp;
    @SerializedName("present")
    private boolean present;
    /**
     * web and present default to false, so a caller that skips their setters reports them as
     * false.
     */
    @SerializedName("web")
    private boolean web;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("attendanceStatus")
    private String attendanceStatus;
    /**
     * Holds whatever String the caller supplies; no date format is enforced here.
     */
    @SerializedName("attendanceDate")
    private String attendanceDate;

    public void setId(int id) {
        this.id = id;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored otp unchanged, or null if setOtp was never called.
     */
    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }
}
