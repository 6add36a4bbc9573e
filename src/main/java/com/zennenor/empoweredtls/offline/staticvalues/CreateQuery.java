/*
 * Builds the CREATE TABLE statements for the offline SQLite store as public static strings,
 * splicing in the table and column names from TableConst so the schema and code using those
 * constants share one spelling. Because the TableConst fields are not final, their values are
 * copied into these strings once, when this class is initialized; reassigning a TableConst name
 * later does not change a statement already built. Nothing here runs the SQL.
 */
package com.zennenor.empoweredtls.offline.staticvalues;

/**
 * Purpose : To create tables into the database
 */
public class CreateQuery {

    /**
     * CourseInfo has no PRIMARY KEY or UNIQUE clause, so the schema itself accepts two rows with
     * the same CourseID; only the ID, code and title are NOT NULL.
     */
    public static String CREATE_COURSE_INFO = "Create table "+ TableConst.COURSE_INFO + " ("+
            TableConst.CourseInfo.COURSE_ID + " INTEGER NOT NULL, " +
            TableConst.CourseInfo.COURSE_CODE + " TEXT NOT NULL," +
            TableConst.CourseInfo.COURSE_TITLE + " TEXT NOT NULL," +
            TableConst.CourseInfo.COURSE_DESCRIPTION + " TEXT, "+
            TableConst.CourseInfo.LANGUAGE + " TEXT, " +
            TableConst.CourseInfo.COURSE_TYPE + " TEXT ," +
            TableConst.CourseInfo.COURSE_IMAGE + " TEXT)";


    /**
     * Each section row points at its course through CourseID, and the ID, course and name must all
     * be present.
     */
    public static String CREATE_SECTION_INFO = "Create table "+ TableConst.SECTION_INFO + " ("+
            TableConst.SectionInfo.SECTION_ID + " INTEGER NOT NULL ," +
            TableConst.SectionInfo.COURSE_ID + " INTEGER NOT NULL," +
            TableConst.SectionInfo.SECTION_NAME + " TEXT NOT NULL)";


    /**
     * SectionID is the only nullable ID column here, so a module row can exist with a course but
     * no section; ContentSize is REAL, so fractional values are kept.
     */
    public static String CREATE_MODULE_INFO = "Create table "+ TableConst.MODULE_INFO + " ("+
            TableConst.ModuleInfo.MODULE_ID + " INTEGER NOT NULL, " +
            TableConst.ModuleInfo.COURSE_ID + " INTEGER NOT NULL, " +
            TableConst.ModuleInfo.SECTION_ID + " INTEGER , " +
            TableConst.ModuleInfo.MODULE_TITLE + " TEXT ," +
            TableConst.ModuleInfo.MODULE_DESCRIPTION + " TEXT ," +
            TableConst.ModuleInfo.CONTENT_TYPE + " TEXT ," +
            TableConst.ModuleInfo.CONTENT_PATH + " TEXT ," +
            TableConst.ModuleInfo.CONTENT_SIZE + " REAL ," +
            TableConst.ModuleInfo.CONTENT_LOCAL_PATH + " TEXT )";

    /**
     * All five user columns, the ID included, are TEXT NOT NULL, so an insert missing any of them
     * fails.
     */
    public static String CREATE_USER_INFO = "Create table "+ TableConst.USER_INFO + " ("+
            TableConst.UserInfo.USER_ID + " TEXT NOT NULL ," +
            TableConst.UserInfo.USER_EMAIL + " TEXT NOT NULL," +
            TableConst.UserInfo.USER_NAME + " TEXT NOT NULL," +
            TableConst.UserInfo.ORG_ID + " TEXT NOT NULL," +
            TableConst.UserInfo.USER_PASSWORD + " TEXT NOT NULL)";

    /**
     * LinkID is an auto-incrementing key, so inserting the same user and course twice creates two
     * rows rather than replacing one.
     */
    public static String CREATE_COURSE_USER_ASSIGNMENT = "Create table "+ TableConst.COURSE_USER_ASSIGNMENT + " ("+
            TableConst.CourseUserAssignment.LINK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableConst.CourseUserAssignment.USER_ID + " TEXT ," +
            TableConst.CourseUserAssignment.ORG_ID + " TEXT ," +
            TableConst.CourseUserAssignment.COURSE_ID + " INTEGER)";

    /**
     * Besides the generated ID, every column is nullable, and IsSent and DateTime are plain TEXT,
     * so their format is set only by whatever writes them.
     */
    public static String CREATE_COURSE_VALUES = "Create table "+TableConst.COURSE_VALUES+" ("+
            TableConst.CourseValues.ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
            TableConst.CourseValues.USER_ID+" TEXT ,"+
            TableConst.CourseValues.ORG_ID+" TEXT ,"+
            TableConst.CourseValues.COURSE_ID+" INTEGER , "+
            TableConst.CourseValues.MODULE_ID+" INTEGER , "+
            TableConst.CourseValues.VAR_NAME+" TEXT , "+
            TableConst.CourseValues.VAR_VALUE+" TEXT , "+
            TableConst.CourseValues.IS_SENT+" TEXT , "+
            TableConst.CourseValues.DATE_TIME+" TEXT )";

    /**
     * Same layout as CourseValues without VarName and VarValue, with its own auto-incremented ID.
     */
    public static String CREATE_CONTENT_COMPLETION_VALUES = "Create table "+TableConst.CONTENT_COMPLETION_VALUES+" ("+
            TableConst.ContentCompletionValues.ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
            TableConst.ContentCompletionValues.USER_ID+" TEXT ,"+
            TableConst.ContentCompletionValues.ORG_ID+" TEXT ,"+
            TableConst.ContentCompletionValues.COURSE_ID+" INTEGER , "+
            TableConst.ContentCompletionValues.MODULE_ID+" INTEGER , "+
            TableConst.ContentCompletionValues.IS_SENT+" TEXT , "+
            TableConst.ContentCompletionValues.DATE_TIME+" TEXT )";
}
