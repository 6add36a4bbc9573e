/*
 * Holds one set of presence data (a presence flag, a user ID, module, schedule and course IDs, a
 * course title, a mobile number, a web flag and an attendance date) that Gson reads from and
 * writes to JSON. Each field takes its JSON key from its SerializedName annotation, not its Java
 * name, so the keys, mixed capitals included, must match the payload exactly. Primitive fields
 * missing from the JSON keep Java defaults: 0 for the IDs and false for the flags.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelResendOTPData {

    @SerializedName("IsPresent")
    private boolean isPresent;

    @SerializedName("EUserID")
    private String eUserID;

    @SerializedName("moduleId")
    private int moduleId;

    @SerializedName("scheduleId")
    private int scheduleId;

    @SerializedName("courseId")
    private int courseId;

    @SerializedName("CourseTitle")
    private String courseTitle;

    @SerializedName("MobileNumber")
    private String mobileNumber;

    @SerializedName("isWeb")
    private boolean isWeb;

    /**
     * The date stays a raw string; no parsing or format check happens in this class.
     */
    @SerializedName("attendanceDate")
    private String attendanceDate;

    public boolean isPresent() {
        return isPresent;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }

    public String geteUserID() {
        return eUserID;
    }

    public void seteUserID(String eUserID) {
        this.eUserID = eUserID;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public boolean getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(boolean isWeb) {
        this.isWeb = isWeb;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    /**
     * A second pair of accessors for the same isWeb field as getIsWeb and setIsWeb, so a value set
     * through either pair is read back by both.
     */
    public boolean isWeb() {
        return isWeb;
    }

    public void setWeb(boolean web) {
        isWeb = web;
    }
}
