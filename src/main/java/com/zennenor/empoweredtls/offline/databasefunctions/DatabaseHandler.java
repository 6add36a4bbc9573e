/*
 * Opens or creates one SQLite database file under a fixed name and schema version. On first
 * creation it runs seven CREATE statements from CreateQuery to build the course, module, section,
 * user, assignment, value and completion tables.
 */
package com.zennenor.empoweredtls.offline.databasefunctions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennenor.empoweredtls.offline.staticvalues.CreateQuery;

public class DatabaseHandler extends SQLiteOpenHelper
{
    private static final String DB_NAME = "LXP_DB";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file. A higher value
     * makes it call onUpgrade on existing databases.
     */
    private static final int DB_VERSION = 1;

    public DatabaseHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs only when the file does not exist yet. The helper wraps onCreate in a transaction,
        // so if one statement fails, none of the tables are kept.
        db.execSQL(CreateQuery.CREATE_COURSE_INFO);
        db.execSQL(CreateQuery.CREATE_MODULE_INFO);
        db.execSQL(CreateQuery.CREATE_SECTION_INFO);
        db.execSQL(CreateQuery.CREATE_USER_INFO);
        db.execSQL(CreateQuery.CREATE_COURSE_USER_ASSIGNMENT);
        db.execSQL(CreateQuery.CREATE_COURSE_VALUES);
        db.execSQL(CreateQuery.CREATE_CONTENT_COMPLETION_VALUES);


    }

    /**
     * The body is empty, so raising DB_VERSION records the new version without altering any table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
    {

    }
}
