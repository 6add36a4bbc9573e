/*
 * Table and column names shared by DatabaseHandler's create statement, writes and reads. Because
 * onCreate runs only for a new database, renaming a value does not rename the column in an
 * existing database.
 */
package com.zennenor.empoweredtls.database;

public class DatabaseKeys {
    public static final String TABLE_EMPLOYEE_LOGIN = "EmployeeLogin";

    public static final String KEY_UID = "uid";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_ORG_CODE = "org_code";
    public static final String KEY_IMEI_NO = "imei_no";
    public static final String KEY_GRANT_TYPE = "grant_type";
    public static final String KEY_IS_LOGGED_IN_WEB = "isLoggedin_web";
    public static final String KEY_IS_DELETED = "isDeleted";
}
