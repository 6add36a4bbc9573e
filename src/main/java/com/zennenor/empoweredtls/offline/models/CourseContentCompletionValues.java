/*
 * Plain data holder for one record that ties a user ID and org ID to a course ID and module ID,
 * with an int sent flag and a date-time string. The int ID is set only through setID, because the
 * full constructor does not take it.
 */
package com.zennenor.empoweredtls.offline.models;

public class CourseContentCompletionValues {

    private int ID;
    private String UserID;
    private String OrgID;
    private int courseID;
    private int moduleID;
    /**
     * An int flag with no allowed range enforced here. Any int is stored as given.
     */
    private int IsSent;
    public String getDateTime() {
        return DateTime;
    }
    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }
    /**
     * Kept as free text. No date format is checked or parsed in this class.
     */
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


    public int getIsSent() {
        return IsSent;
    }

    public void setIsSent(int isSent) {
        IsSent = isSent;
    }

    public CourseContentCompletionValues() {
    }

    /**
     * ID is not a parameter, so it stays 0 until setID is called.
     */
    public CourseContentCompletionValues(String userID, String orgID, int courseID, int moduleID, int isSent, String dateTime) {
        UserID = userID;
        OrgID = orgID;
        this.courseID = courseID;
        this.moduleID = moduleID;
        IsSent = isSent;
       DateTime = dateTime;
    }
}
