/*
 * Carries five strings for one user. CRUDOperationsUser inserts all five into the user table, and
 * uses UserID with OrgID together to find, update or read back a row.
 */
package com.zennenor.empoweredtls.offline.models;

public class UserInfo {
    private String UserID;
    private String UserName;
    private String UserEmail;
    /**
     * isUserValid compares this value with the stored password column by SQL equality, and
     * updateUserPassword writes it as given.
     */
    private String UserPassword;
    private String OrgID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }

    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String orgID) {
        OrgID = orgID;
    }

    public UserInfo() {
    }

    /**
     * The argument order is ID, name, email, password, then org ID, which differs from the column
     * order used in insertUser.
     */
    public UserInfo(String userID, String userName, String userEmail, String userPassword, String orgID) {
        UserID = userID;
        UserName = userName;
        UserEmail = userEmail;
        UserPassword = userPassword;
        OrgID = orgID;
    }
}
