/*
 * Links one user, identified by user ID and org ID strings, to one course ID under an int link ID.
 * The class only stores and returns these four values.
 */
package com.zennenor.empoweredtls.offline.models;

public class CourseUserAssignment {
    private int LinkID;
    private String UserID;
    private int CourseID;
    private String orgID;

    public int getLinkID() {
        return LinkID;
    }

    public void setLinkID(int linkID) {
        LinkID = linkID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public CourseUserAssignment() {
    }

    /**
     * The argument order is link ID, user ID, course ID, then org ID. Unlike the other fields,
     * orgID starts lower case, but the getter and setter names follow the usual pattern.
     */
    public CourseUserAssignment(int linkID, String userID, int courseID, String orgID) {
        LinkID = linkID;
        UserID = userID;
        CourseID = courseID;
        this.orgID = orgID;
    }
}
