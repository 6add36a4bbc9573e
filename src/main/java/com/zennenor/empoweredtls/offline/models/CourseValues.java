/*
 * Holds one named string value for a user and org within a course and module, plus an int sent
 * flag, a date-time string and an int ID. It has the same shape as CourseContentCompletionValues
 * with the varName and varValue pair added.
 */
package com.zennenor.empoweredtls.offline.models;

public class CourseValues {
    private int ID;
    private String UserID;
    private String OrgID;
    private int courseID;
    private int moduleID;
    /**
     * Both the name and the value are strings, so numbers or flags stored here travel as text.
     * Callers must convert them back.
     */
    private String varName;
    private String varValue;
    private int IsSent;
    private String DateTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String orgID) {
        OrgID = orgID;
    }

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

    public String getVarName() {
        return varName;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public String getVarValue() {
        return varValue;
    }

    public void setVarValue(String varValue) {
        this.varValue = varValue;
    }

    public int getIsSent() {
        return IsSent;
    }

    public void setIsSent(int isSent) {
        IsSent = isSent;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    /**
     * Leaves the ints at 0 and the strings null, for filling through the setters.
     */
    public CourseValues() {
    }

    /**
     * ID is not among the eight parameters, so it stays 0 until setID is called.
     */
    public CourseValues(String userID, String orgID, int courseID, int moduleID, String varName, String varValue, int isSent, String dateTime) {
        UserID = userID;
        OrgID = orgID;
        this.courseID = courseID;
        this.moduleID = moduleID;
        this.varName = varName;
        this.varValue = varValue;
        IsSent = isSent;
        DateTime = dateTime;
    }
}
