/*
 * Holds each offline table's name as a top-level string and that table's column names in a nested
 * class, which CreateQuery concatenates into its CREATE TABLE statements. Several column strings
 * repeat across tables, such as "CourseID", "UserID" and "OrgID", so renaming a constant changes
 * only the table whose nested class holds it. No field is final, so any code can reassign these
 * names at run time.
 */
package com.zennenor.empoweredtls.offline.staticvalues;

/***
 * Purpose : TO get table and column name
 */
public class TableConst {

    /**
     * Each table name is followed by a nested class holding that table's column names.
     */
    public static String COURSE_INFO = "CourseInfo";

    public static class CourseInfo{
        public static String COURSE_ID = "CourseID";
        public static String COURSE_CODE = "CourseCode";
        public static String COURSE_TITLE = "CourseTitle";
        public static String COURSE_DESCRIPTION = "CourseDescription";
        public static String LANGUAGE = "Language";
        public static String COURSE_TYPE = "CourseType";
        public static String COURSE_IMAGE = "CourseImage";

    }

    public static String SECTION_INFO = "SectionInfo";

    public static class SectionInfo{
        public static String SECTION_ID = "SectionID";
        public static String COURSE_ID = "CourseID";
        public static String SECTION_NAME = "SectionName";
    }

    public static String MODULE_INFO = "ModuleInfo";

    public static class ModuleInfo{
        public static String MODULE_ID = "ModuleID";
        public static String COURSE_ID = "CourseID";
        public static String SECTION_ID = "SectionID";
        public static String MODULE_TITLE = "ModuleTitle";
        public static String MODULE_DESCRIPTION = "ModuleDescription";
        public static String CONTENT_TYPE = "ContentType";
        public static String CONTENT_PATH = "ContentPath";
        public static String CONTENT_SIZE = "ContentSize";
        public static String CONTENT_LOCAL_PATH = "ContentLocalPath";
    }

    public static String COURSE_VALUES = "CourseValues";

    public static class CourseValues{
        /**
         * ID is the auto-incremented key in CreateQuery; ContentCompletionValues uses the same
         * "ID" string.
         */
        public static String ID = "ID";
        public static String USER_ID = "UserID";
        public static String ORG_ID = "OrgID";
        public static String COURSE_ID = "CourseID";
        public static String MODULE_ID = "ModuleID";
        public static String VAR_NAME = "VarName";
        public static String VAR_VALUE = "VarValue";
        public static String IS_SENT = "IsSent";
        public static String DATE_TIME = "DateTime";
    }

    public static String CONTENT_COMPLETION_VALUES = "ContentCompletionValues";

    public static class ContentCompletionValues{
        public static String ID = "ID";
        public static String USER_ID = "UserID";
        public static String ORG_ID = "OrgID";
        public static String COURSE_ID = "CourseID";
        public static String MODULE_ID = "ModuleID";
        public static String IS_SENT = "IsSent";
        public static String DATE_TIME = "DateTime";
    }

    public static String COURSE_USER_ASSIGNMENT = "CourseUserAssignment";

    public static class CourseUserAssignment{
        /**
         * LinkID is this table's generated key; the other three columns are nullable in the
         * schema.
         */
        public static String LINK_ID = "LinkID";
        public static String USER_ID = "UserID";
        public static String ORG_ID = "OrgID";
        public static String COURSE_ID = "CourseID";
    }

    public static String USER_INFO = "UserInfo";

    public static class UserInfo{
        /**
         * The field order here differs from the CREATE statement; only the names reach the SQL,
         * not the declaration order.
         */
        public static String USER_ID = "UserID";
        public static String ORG_ID = "OrgID";
        public static String USER_NAME = "UserName";
        public static String USER_EMAIL = "UserEmail";
        public static String USER_PASSWORD = "UserPassword";
    }
}
