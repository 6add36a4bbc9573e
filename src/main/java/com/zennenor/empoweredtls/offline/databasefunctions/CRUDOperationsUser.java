/*
 * Wraps reads and writes on the user table behind a DatabaseHandler that each instance creates for
 * itself. Every method gets a database from the helper, runs one query or one write, and closes
 * the database before it returns normally, so no connection is held between calls. Lookups and
 * updates select rows by the user ID and org ID pair. The three write methods catch and print
 * exceptions and return nothing, so callers get no signal of whether a row changed.
 */
package com.zennenor.empoweredtls.offline.databasefunctions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennenor.empoweredtls.offline.models.UserInfo;
import com.zennenor.empoweredtls.offline.staticvalues.TableConst;

public class CRUDOperationsUser {
    /**
     * Creating the SQLiteOpenHelper does not open the file. The file is opened or created on the
     * first getWritableDatabase or getReadableDatabase call.
     */
    private DatabaseHandler mDatabase;

    public CRUDOperationsUser(Context context){
        mDatabase = new DatabaseHandler(context);
    }

    private SQLiteDatabase getWritableDatabase(){
        return mDatabase.getWritableDatabase();
    }

    private SQLiteDatabase getReadableDatabase(){
        return  mDatabase.getReadableDatabase();
    }

    /**
     * Returns true when at least one row matches all three values by SQL equality. String.valueOf
     * turns a null argument into the text "null", so a null userID only matches a stored "null".
     */
    public boolean isUserValid(String userID, String orgID, String userPassword) {
        String userValidQuery = "SELECT  "+ TableConst.UserInfo.USER_ID +" FROM " + TableConst.USER_INFO + " WHERE "+ TableConst.UserInfo.USER_ID +" = ? AND "+TableConst.UserInfo.ORG_ID+" = ? AND "+TableConst.UserInfo.USER_PASSWORD+" = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(userValidQuery, new String[]{String.valueOf(userID), String.valueOf(orgID), String.valueOf(userPassword)});
        // The count is taken before cursor.close(), because a closed cursor can no longer be read.
        int cnt = cursor.getCount();
        cursor.close();
        db.close();
        return  cnt > 0;

    }

    /**
     * Same lookup as isUserValid without the password condition. It is true for any user and org
     * pair that has at least one row, whatever its password.
     */
    public boolean isUserExist(String userID, String orgID){
        String userValidQuery = "SELECT  "+ TableConst.UserInfo.USER_ID +" FROM " + TableConst.USER_INFO + " WHERE "+ TableConst.UserInfo.USER_ID +" = ? AND "+TableConst.UserInfo.ORG_ID+" = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(userValidQuery, new String[]{String.valueOf(userID), String.valueOf(orgID)});
        int cnt = cursor.getCount();
        cursor.close();
        db.close();
        return  cnt > 0;
    }

    /**
     * Writes all five UserInfo fields as one new row. SQLiteDatabase.insert reports failure by
     * returning -1 rather than throwing, so the catch only sees other errors.
     */
    public void insertUser(UserInfo obj){
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(TableConst.UserInfo.USER_ID, obj.getUserID());
            values.put(TableConst.UserInfo.USER_NAME, obj.getUserName());
            values.put(TableConst.UserInfo.USER_EMAIL, obj.getUserEmail());
            values.put(TableConst.UserInfo.USER_PASSWORD, obj.getUserPassword());
            values.put(TableConst.UserInfo.ORG_ID, obj.getOrgID());

            db.insert(TableConst.USER_INFO, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the database whether insert succeeded or threw.
            db.close();
        }
    }

    //update the user
    public void updateUser(UserInfo op){
        SQLiteDatabase db = getWritableDatabase();

        try {
            // Only the name and email columns are changed here. The password goes through
            // updateUserPassword, and the ID columns only appear in the where clause.
            ContentValues values = new ContentValues();

            values.put(TableConst.UserInfo.USER_NAME, op.getUserName());
            values.put(TableConst.UserInfo.USER_EMAIL, op.getUserEmail());

            // When no row matches the pair, update changes zero rows and raises no error.
            String where = TableConst.UserInfo.USER_ID + " = ? AND "+TableConst.UserInfo.ORG_ID+ " = ? ";
            db.update(TableConst.USER_INFO, values, where, new String[]{String.valueOf(op.getUserID()), String.valueOf(op.getOrgID())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //change the password of the user
    public void updateUserPassword(UserInfo op){
        SQLiteDatabase db = getWritableDatabase();

        try {
            ContentValues values = new ContentValues();

            // Only the password column is written. The user and org pair in the where clause picks
            // the row or rows.
            values.put(TableConst.UserInfo.USER_PASSWORD, op.getUserPassword());

            String where = TableConst.UserInfo.USER_ID + " = ? AND "+TableConst.UserInfo.ORG_ID+ " = ? ";
            db.update(TableConst.USER_INFO, values, where, new String[]{String.valueOf(op.getUserID()), String.valueOf(op.getOrgID())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Returns null when no row matches or when an exception is caught. Otherwise it returns a
     * UserInfo built from the first matching row only.
     */
    public UserInfo getUser(String userID, String orgID){
        UserInfo user = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + TableConst.USER_INFO + " WHERE "+TableConst.UserInfo.USER_ID+" = ? AND "+TableConst.UserInfo.ORG_ID+" = ?";
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userID), String.valueOf(orgID)});
            if (cursor.moveToFirst()) {
                user = new UserInfo();
                // Columns are looked up by name, because SELECT * does not fix their positions in
                // this code.
                user.setUserID(cursor.getString(cursor.getColumnIndex(TableConst.UserInfo.USER_ID)));
                user.setOrgID(cursor.getString(cursor.getColumnIndex(TableConst.UserInfo.ORG_ID)));
                user.setUserEmail(cursor.getString(cursor.getColumnIndex(TableConst.UserInfo.USER_EMAIL)));
                user.setUserName(cursor.getString(cursor.getColumnIndex(TableConst.UserInfo.USER_NAME)));
                user.setUserPassword(cursor.getString(cursor.getColumnIndex(TableConst.UserInfo.USER_PASSWORD)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is still null if rawQuery threw, hence the check before closing.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return user;

    }
}
