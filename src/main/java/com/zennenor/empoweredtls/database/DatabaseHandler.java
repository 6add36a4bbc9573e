/*
 * SQLite helper for a local database holding a single EmployeeLogin table, whose column names come
 * from DatabaseKeys. Rows are written with insertEmployeeLogin, changed by user id with
 * updateEmployeeLogin, and read back with getEmployeeData, which takes only the first row. Each
 * method catches its exceptions and prints the stack trace. It then returns a fallback: 0 for
 * writes and counts, and null for the read.
 */
package com.zennenor.empoweredtls.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennenor.empoweredtls.model.EmployeeLogin;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DB_NAME = "EmpoweredTLS";
    private static final int DB_VERSION = 1;

    /**
     * uid is an auto-increment integer key, isDeleted is an integer, and the other six columns are
     * text.
     */
    String CREATE_EMPLOYEE_LOGIN_TABLE = "CREATE TABLE "
            + DatabaseKeys.TABLE_EMPLOYEE_LOGIN + " ("
            + DatabaseKeys.KEY_UID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + DatabaseKeys.KEY_USER_ID + " TEXT, "
            + DatabaseKeys.KEY_PASSWORD + " TEXT, "
            + DatabaseKeys.KEY_ORG_CODE + " TEXT, "
            + DatabaseKeys.KEY_IMEI_NO + " TEXT, "
            + DatabaseKeys.KEY_GRANT_TYPE + " TEXT, "
            + DatabaseKeys.KEY_IS_LOGGED_IN_WEB + " TEXT, "
            + DatabaseKeys.KEY_IS_DELETED + " INTEGER " + ")";

    /**
     * The database file is opened on the first getReadableDatabase or getWritableDatabase call.
     * onCreate runs only when the file does not exist yet.
     */
    public DatabaseHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_EMPLOYEE_LOGIN_TABLE);
    }

    /**
     * If DB_VERSION is raised, this method is called and leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertEmployeeLogin(EmployeeLogin employeeLogin) {
        // The result is the new row id on success, -1 if SQLite rejects the insert, and 0 if an
        // exception is caught. uid is not put, so AUTOINCREMENT assigns it.
        long uid = 0;
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(DatabaseKeys.KEY_USER_ID, employeeLogin.getUser_id());
            values.put(DatabaseKeys.KEY_PASSWORD, employeeLogin.getPassword());
            values.put(DatabaseKeys.KEY_ORG_CODE, employeeLogin.getOrg_code());
            values.put(DatabaseKeys.KEY_IMEI_NO, employeeLogin.getImei_no());
            values.put(DatabaseKeys.KEY_GRANT_TYPE, employeeLogin.getGrant_type());
            values.put(DatabaseKeys.KEY_IS_LOGGED_IN_WEB, employeeLogin.getIsLoggedin_web());
            values.put(DatabaseKeys.KEY_IS_DELETED, employeeLogin.getIsDeleted());

            uid = sqLiteDatabase.insert(DatabaseKeys.TABLE_EMPLOYEE_LOGIN, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }

    public long updateEmployeeLogin(EmployeeLogin employeeLogin) {
        long rowsUpdated = 0;
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            // user_id is not set here because it is the key in the where clause. Every row with
            // that user id gets the new values.
            values.put(DatabaseKeys.KEY_PASSWORD, employeeLogin.getPassword());
            values.put(DatabaseKeys.KEY_ORG_CODE, employeeLogin.getOrg_code());
            values.put(DatabaseKeys.KEY_IMEI_NO, employeeLogin.getImei_no());
            values.put(DatabaseKeys.KEY_GRANT_TYPE, employeeLogin.getGrant_type());
            values.put(DatabaseKeys.KEY_IS_LOGGED_IN_WEB, employeeLogin.getIsLoggedin_web());
            values.put(DatabaseKeys.KEY_IS_DELETED, employeeLogin.getIsDeleted());

            // Returns the number of matching rows changed. The result is 0 when none match or when
            // an exception is caught.
            rowsUpdated = sqLiteDatabase.update(DatabaseKeys.TABLE_EMPLOYEE_LOGIN, values,
                    DatabaseKeys.KEY_USER_ID + " = ?",
                    new String[]{String.valueOf(employeeLogin.getUser_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowsUpdated;

    }

    public int getEmpCount() {
        try {
            // Counts rows by loading every row and reading the cursor's count. Only
            // SQLiteException is caught here, so any other exception reaches the caller.
            String countQuery = "SELECT  * FROM " + DatabaseKeys.TABLE_EMPLOYEE_LOGIN;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int deleteAllEmployee() {
        int deletedRows = 0;
        try {
            // A null where clause deletes every row, and the number removed is returned.
            deletedRows = getWritableDatabase().delete(DatabaseKeys.TABLE_EMPLOYEE_LOGIN, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deletedRows;
    }

    public EmployeeLogin getEmployeeData() {
        EmployeeLogin employeeLogin = null;
        try {
            String countQuery = "SELECT  * FROM " + DatabaseKeys.TABLE_EMPLOYEE_LOGIN;
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(countQuery, null);
            // Only the first row is read, with each column found by name. The method returns null
            // when the table is empty or an exception is caught.
            if (cursor.moveToFirst()) {
                employeeLogin = new EmployeeLogin();
                employeeLogin.setUser_id(cursor.getString(cursor.getColumnIndex(DatabaseKeys.KEY_USER_ID)));
                employeeLogin.setPassword(cursor.getString(cursor.getColumnIndex(DatabaseKeys.KEY_PASSWORD)));
                employeeLogin.setOrg_code(cursor.getString(cursor.getColumnIndex(DatabaseKeys.KEY_ORG_CODE)));
                employeeLogin.setImei_no(cursor.getString(cursor.getColumnIndex(DatabaseKeys.KEY_IMEI_NO)));
                employeeLogin.setGrant_type(cursor.getString(cursor.getColumnIndex(DatabaseKeys.KEY_GRANT_TYPE)));
                employeeLogin.setIsLoggedin_web(cursor.getInt(cursor.getColumnIndex(DatabaseKeys.KEY_IS_LOGGED_IN_WEB)));
                employeeLogin.setIsDeleted(cursor.getInt(cursor.getColumnIndex(DatabaseKeys.KEY_IS_DELETED)));
                employeeLogin.setUid(cursor.getInt(cursor.getColumnIndex(DatabaseKeys.KEY_UID)));
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return employeeLogin;
    }

}
