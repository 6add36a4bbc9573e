/*
 * Plain mutable holder for a stored login: user id, password, organization code, device number,
 * grant type and two int flags. It has no annotations, so whatever fills it calls the setters
 * directly.
 */
package com.zennenor.empoweredtls.model;

/**
 * One row of the local EmployeeLogin table (see database.DatabaseHandler).
 */
public class EmployeeLogin {
    /**
     * Has a setter but no getter, so nothing reads it back through this class.
     */
    private int uid;
    private String user_id;
    private String password;
    private String org_code;
    private String imei_no;
    private String grant_type;
    /**
     * Held as an int, not a boolean. Nothing here limits it to 0 or 1, and it is 0 until set.
     */
    private int isLoggedin_web;
    private int isDeleted;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getImei_no() {
        return imei_no;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public int getIsLoggedin_web() {
        return isLoggedin_web;
    }

    public void setIsLoggedin_web(int isLoggedin_web) {
        this.isLoggedin_web = isLoggedin_web;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }
}
