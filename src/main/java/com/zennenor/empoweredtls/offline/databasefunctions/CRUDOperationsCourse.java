/*
 * Stores and reads the offline copy of courses in SQLite: course, section and module rows,
 * user-to-course assignments, per-module variable values, and content-completion records. Every
 * public method gets its own handle from mDatabase, runs its query or writes, and closes that
 * handle before returning, so calls share no open connection or cursor. Most methods catch and
 * print exceptions, leaving the caller with null, an empty list, false or the method's initial
 * default. Variable and completion rows carry an IS_SENT flag; the "to send" and distinct-id
 * readers pick rows where it is 0, and the update methods rewrite it.
 */
package com.zennenor.empoweredtls.offline.databasefunctions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennenor.empoweredtls.model.ModelOfflineData;
import com.zennenor.empoweredtls.offline.models.CourseContentCompletionValues;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.zennenor.empoweredtls.offline.models.CourseUserAssignment;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.offline.models.SectionInfo;
import com.zennenor.empoweredtls.offline.staticvalues.TableConst;

import java.util.ArrayList;
import java.util.List;

/**
 * The only instance state is the handler; nothing read from the database is cached here, so every
 * result reflects the table contents at the moment of the call.
 */
public class CRUDOperationsCourse {
    /**
     * Set once in the constructor and never reassigned; every read, write and delete in this class
     * goes through it.
     */
    private DatabaseHandler mDatabase;

    public CRUDOperationsCourse(Context mContext) {
        // The Context goes straight to the handler and is not kept by this class.
        mDatabase = new DatabaseHandler(mContext);
    }

    /**
     * Used by the insert, update and delete methods, each of which closes the returned database in
     * its finally block.
     */
    private SQLiteDatabase getWritableDatabase() {
        return mDatabase.getWritableDatabase();
    }

    /**
     * Used by the existence checks and the readers, which close the returned database after
     * reading the cursor.
     */
    private SQLiteDatabase getReadableDatabase() {
        return mDatabase.getReadableDatabase();
    }

    //---------------------------------------------------------------------------------------------
    //method to check whether course already downloaded
    //---------------------------------------------------------------------------------------------
    public boolean isCourseExist(long courseId) {
        // Only the row count is used, so just the id column is selected, with the id concatenated
        // into the SQL text. There is no try block in this method, so an exception from the query
        // reaches the caller instead of being printed.
        String selectQuery = "SELECT  " + TableConst.CourseInfo.COURSE_ID
                + " FROM " + TableConst.COURSE_INFO
                + " WHERE " + TableConst.CourseInfo.COURSE_ID + " = " + courseId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Any count above zero means present: two rows sharing course id 7 give a count of 2, and
        // the method still returns true.
        int exist = cursor.getCount();
        cursor.close();
        // The cursor is closed before the database it reads from.
        db.close();

        return exist > 0;
    }

    //---------------------------------------------------------------------------------------------
    //method to check whether course assignment to the user already exist
    //---------------------------------------------------------------------------------------------
    public boolean isCourseAssignmentExist(CourseUserAssignment courseUserAssignment) {
        // The course id is concatenated, while user and org are bound through the two ? markers in
        // that order; the argument array passed below must list user first and org second to
        // match.
        String selectQuery = "SELECT  " + TableConst.CourseUserAssignment.LINK_ID
                + " FROM " + TableConst.COURSE_USER_ASSIGNMENT
                + " WHERE " + TableConst.CourseUserAssignment.COURSE_ID + " = " + courseUserAssignment.getCourseID()
                + " AND " + TableConst.CourseUserAssignment.USER_ID + " = ?"
                + " AND " + TableConst.CourseUserAssignment.ORG_ID + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns each id into text for binding; a null id becomes the text null,
        // which matches only rows holding that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(courseUserAssignment.getUserID()),
                String.valueOf(courseUserAssignment.getOrgID())});
        int exist = cursor.getCount();
        cursor.close();
        db.close();

        // True for one or more matching rows, so duplicate assignments for the same course, user
        // and org still read as a single yes.
        return exist > 0;
    }

    //---------------------------------------------------------------------------------------------
    //method to check whether module already downloaded
    //---------------------------------------------------------------------------------------------
    public boolean isModuleExist(int moduleId) {
        // Keyed on the module id alone, so a module counts as present whichever course or section
        // its row names.
        String selectQuery = "SELECT  " + TableConst.ModuleInfo.MODULE_ID
                + " FROM " + TableConst.MODULE_INFO
                + " WHERE " + TableConst.ModuleInfo.MODULE_ID + " = " + moduleId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int exist = cursor.getCount();
        cursor.close();
        db.close();

        return exist > 0;
    }

    //---------------------------------------------------------------------------------------------
    //method to check whether section already downloaded
    //---------------------------------------------------------------------------------------------
    public boolean isSectionExist(int sectionId) {
        // Keyed on the section id alone; the course id stored on the section row plays no part.
        String selectQuery = "SELECT  " + TableConst.SectionInfo.SECTION_ID
                + " FROM " + TableConst.SECTION_INFO
                + " WHERE " + TableConst.SectionInfo.SECTION_ID + " = " + sectionId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int exist = cursor.getCount();
        cursor.close();
        db.close();

        return exist > 0;
    }

    //---------------------------------------------------------------------------------------------
    //write to sqlite database - course information
    //---------------------------------------------------------------------------------------------
    public void insertCourse(CourseInfo courseInfo) {
        // The handle is fetched before the try so the finally block can close it; a failure while
        // opening it is outside the catch and reaches the caller.
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // The course id is written from the object rather than generated, which is what lets
            // isCourseExist, getCourse and updateCourse find the row by the id the caller
            // supplied.
            values.put(TableConst.CourseInfo.COURSE_ID, courseInfo.getCourseID());
            values.put(TableConst.CourseInfo.COURSE_CODE, courseInfo.getCourseCode());
            values.put(TableConst.CourseInfo.COURSE_TITLE, courseInfo.getCourseTitle());
            values.put(TableConst.CourseInfo.LANGUAGE, courseInfo.getLanguage());
            values.put(TableConst.CourseInfo.COURSE_TYPE, courseInfo.getCourseType());
            values.put(TableConst.CourseInfo.COURSE_DESCRIPTION, courseInfo.getCourseDescription());
            values.put(TableConst.CourseInfo.COURSE_IMAGE, courseInfo.getCourseImage());

            // db.insert reports failures such as a constraint conflict by returning -1 instead of
            // throwing, and that result is not read, so the caller gets no signal either way.
            db.insert(TableConst.COURSE_INFO, null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //write to sqlite database - section information
    //---------------------------------------------------------------------------------------------
    public void insertSection(SectionInfo sectionInfo) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // The course id stored beside the section id ties the section to a course;
            // getCourseWiseModule joins modules to sections by section id only.
            values.put(TableConst.SectionInfo.COURSE_ID, sectionInfo.getCourseID());
            values.put(TableConst.SectionInfo.SECTION_ID, sectionInfo.getSectionID());
            values.put(TableConst.SectionInfo.SECTION_NAME, sectionInfo.getSectionName());

            // There is no existence check here; isSectionExist reads the same section id and can
            // be consulted before choosing insertSection or updateSection.
            db.insert(TableConst.SECTION_INFO, null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //write to sqlite database - module information
    //---------------------------------------------------------------------------------------------
    public void insertModule(ModuleInfo moduleInfo) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // Each module row carries both its course id and its section id; deleteModuleAndData
            // counts on these columns to decide when a section or a course has no modules left.
            values.put(TableConst.ModuleInfo.MODULE_ID, moduleInfo.getModuleID());
            values.put(TableConst.ModuleInfo.COURSE_ID, moduleInfo.getCourseID());
            values.put(TableConst.ModuleInfo.SECTION_ID, moduleInfo.getSectionID());
            values.put(TableConst.ModuleInfo.MODULE_TITLE, moduleInfo.getModuleTitle());
            values.put(TableConst.ModuleInfo.MODULE_DESCRIPTION, moduleInfo.getModuleDescription());
            values.put(TableConst.ModuleInfo.CONTENT_TYPE, moduleInfo.getContentType());
            values.put(TableConst.ModuleInfo.CONTENT_PATH, moduleInfo.getContentPath());
            // getModule and getCourseWiseModule read this column back with getFloat.
            values.put(TableConst.ModuleInfo.CONTENT_SIZE, moduleInfo.getContentSize());
            values.put(TableConst.ModuleInfo.CONTENT_LOCAL_PATH, moduleInfo.getContentLocalPath());

            db.insert(TableConst.MODULE_INFO, null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //update to sqlite database - course information
    //---------------------------------------------------------------------------------------------
    public void updateCourse(CourseInfo courseInfo) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // The id is left out of values and used only as the WHERE key, so the row keeps its
            // id. If no row has that id, update changes nothing and nothing is inserted.
            values.put(TableConst.CourseInfo.COURSE_CODE, courseInfo.getCourseCode());
            values.put(TableConst.CourseInfo.COURSE_TITLE, courseInfo.getCourseTitle());
            values.put(TableConst.CourseInfo.LANGUAGE, courseInfo.getLanguage());
            values.put(TableConst.CourseInfo.COURSE_TYPE, courseInfo.getCourseType());
            values.put(TableConst.CourseInfo.COURSE_DESCRIPTION, courseInfo.getCourseDescription());
            values.put(TableConst.CourseInfo.COURSE_IMAGE, courseInfo.getCourseImage());

            // The number of changed rows that update returns is not read, so an unknown course id
            // passes without any sign to the caller.
            db.update(TableConst.COURSE_INFO, values, TableConst.CourseInfo.COURSE_ID + " = ?", new String[]{String.valueOf(courseInfo.getCourseID())});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //update to sqlite database - section information
    //---------------------------------------------------------------------------------------------
    public void updateSection(SectionInfo sectionInfo) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // The course id is rewritten along with the name, so an update can move a section to a
            // different course; the section id stays the lookup key and is never changed.
            values.put(TableConst.SectionInfo.COURSE_ID, sectionInfo.getCourseID());
            values.put(TableConst.SectionInfo.SECTION_NAME, sectionInfo.getSectionName());

            db.update(TableConst.SECTION_INFO, values, TableConst.SectionInfo.SECTION_ID + " = ?", new String[]{String.valueOf(sectionInfo.getSectionID())});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //update to sqlite database - module information
    //---------------------------------------------------------------------------------------------
    public void updateModule(ModuleInfo moduleInfo) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // Every column but the module id is overwritten, including CONTENT_LOCAL_PATH, so the
            // stored local path becomes whatever the passed object holds, even if it was never set
            // on that object.
            values.put(TableConst.ModuleInfo.COURSE_ID, moduleInfo.getCourseID());
            values.put(TableConst.ModuleInfo.SECTION_ID, moduleInfo.getSectionID());
            values.put(TableConst.ModuleInfo.MODULE_TITLE, moduleInfo.getModuleTitle());
            values.put(TableConst.ModuleInfo.MODULE_DESCRIPTION, moduleInfo.getModuleDescription());
            values.put(TableConst.ModuleInfo.CONTENT_TYPE, moduleInfo.getContentType());
            values.put(TableConst.ModuleInfo.CONTENT_PATH, moduleInfo.getContentPath());
            values.put(TableConst.ModuleInfo.CONTENT_SIZE, moduleInfo.getContentSize());
            values.put(TableConst.ModuleInfo.CONTENT_LOCAL_PATH, moduleInfo.getContentLocalPath());

            // Only the module id selects the row; course and section ids are new values to store,
            // not filters.
            db.update(TableConst.MODULE_INFO, values, TableConst.ModuleInfo.MODULE_ID + " = ?", new String[]{String.valueOf(moduleInfo.getModuleID())});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //read from sqlite database - course
    //---------------------------------------------------------------------------------------------
    public CourseInfo getCourse(long courseId) {
        // Stays null when no row matches or the query throws, so callers must check for null.
        CourseInfo courseInfo = null;
        String sql = "SELECT  * FROM " + TableConst.COURSE_INFO +
                " WHERE " + TableConst.CourseInfo.COURSE_ID + " = " + courseId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);

            //pick the first query - should be only one value
            if (cursor.moveToFirst()) {
                // Fields are found by column name through getColumnIndex, so the physical column
                // order of the table does not matter. Only the first row is read; any further rows
                // with the same id are ignored.
                courseInfo = new CourseInfo();
                courseInfo.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_ID)));
                courseInfo.setCourseCode(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_CODE)));
                courseInfo.setCourseTitle(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_TITLE)));
                courseInfo.setLanguage(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.LANGUAGE)));
                courseInfo.setCourseType(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_TYPE)));
                courseInfo.setCourseDescription(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_DESCRIPTION)));
                courseInfo.setCourseImage(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_IMAGE)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return courseInfo;
    }

    //---------------------------------------------------------------------------------------------
    //read from sqlite database - course details
    //---------------------------------------------------------------------------------------------
    public List<CourseInfo> getUserWiseCourse(String userId, String orgId) {
        // An empty list, never null, is returned when the user has no assignments or the query
        // fails, so callers can loop over the result directly.
        List<CourseInfo> courseInfoList = new ArrayList<>();

        // The inner SELECT collects the course ids assigned to this user and org, and the outer
        // SELECT returns the full course rows for those ids. IN only tests membership, so two
        // assignment rows for course 5 still yield one course 5 row, and an assigned course with
        // no COURSE_INFO row yields nothing.
        String selectQuery = "SELECT  * FROM " + TableConst.COURSE_INFO + " WHERE " + TableConst.CourseInfo.COURSE_ID + " in ( " +
                "SELECT " + TableConst.CourseInfo.COURSE_ID + " FROM " + TableConst.COURSE_USER_ASSIGNMENT + " WHERE " + TableConst.UserInfo.USER_ID +
                " = ? AND " + TableConst.UserInfo.ORG_ID + " = ?)";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The two values fill the ? markers in order, user first, then org.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userId), String.valueOf(orgId)});

            //looping through all rows and adding to course list
            if (cursor.moveToFirst()) {
                do {
                    CourseInfo courseInfo = new CourseInfo();
                    // This mapping is the same as in getCourse; when CourseInfo gains or loses a
                    // column both need the same change.
                    courseInfo.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_ID)));
                    courseInfo.setCourseCode(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_CODE)));
                    courseInfo.setCourseTitle(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_TITLE)));
                    courseInfo.setLanguage(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.LANGUAGE)));
                    courseInfo.setCourseType(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_TYPE)));
                    courseInfo.setCourseDescription(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_DESCRIPTION)));
                    courseInfo.setCourseImage(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_IMAGE)));

                    courseInfoList.add(courseInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return courseInfoList;
    }

    //---------------------------------------------------------------------------------------------
    //read from sqlite database - section
    //---------------------------------------------------------------------------------------------
    public SectionInfo getSection(int sectionId) {
        // Null stays the result when no section row matches or the query throws.
        SectionInfo sectionInfo = null;
        String sql = "SELECT  * FROM " + TableConst.SECTION_INFO +
                " WHERE " + TableConst.SectionInfo.SECTION_ID + " = " + sectionId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);

            //pick the first query - should be only one value
            if (cursor.moveToFirst()) {
                sectionInfo = new SectionInfo();
                // Only the first matching row is mapped.
                sectionInfo.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.SectionInfo.COURSE_ID)));
                sectionInfo.setSectionID(cursor.getInt(cursor.getColumnIndex(TableConst.SectionInfo.SECTION_ID)));
                sectionInfo.setSectionName(cursor.getString(cursor.getColumnIndex(TableConst.SectionInfo.SECTION_NAME)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return sectionInfo;
    }

    //---------------------------------------------------------------------------------------------
    //read from sqlite database - module
    //---------------------------------------------------------------------------------------------
    public ModuleInfo getModule(int moduleId) {
        // Null stays the result when no module row matches or the query throws.
        ModuleInfo moduleInfo = null;
        String sql = "SELECT  * FROM " + TableConst.MODULE_INFO +
                " WHERE " + TableConst.ModuleInfo.MODULE_ID + " = " + moduleId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);

            //pick the first query - should be only one value
            if (cursor.moveToFirst()) {
                moduleInfo = new ModuleInfo();
                moduleInfo.setModuleID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_ID)));
                moduleInfo.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.COURSE_ID)));
                moduleInfo.setSectionID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.SECTION_ID)));
                moduleInfo.setModuleTitle(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_TITLE)));
                moduleInfo.setModuleDescription(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_DESCRIPTION)));
                moduleInfo.setContentType(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_TYPE)));
                moduleInfo.setContentPath(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_PATH)));
                // Read as a float, so the size comes back with float precision regardless of how
                // it was written.
                moduleInfo.setContentSize(cursor.getFloat(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_SIZE)));
                moduleInfo.setContentLocalPath(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_LOCAL_PATH)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return moduleInfo;
    }

    //---------------------------------------------------------------------------------------------
    //write to sqlite database - course assignment
    //---------------------------------------------------------------------------------------------
    public void insertCourseAssignment(CourseUserAssignment courseUserAssignment) {
        // LINK_ID is not put here; getAssignedCourses reads it back, so its value comes from how
        // the table defines that column.
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(TableConst.CourseUserAssignment.USER_ID, courseUserAssignment.getUserID());
            values.put(TableConst.CourseUserAssignment.COURSE_ID, courseUserAssignment.getCourseID());
            values.put(TableConst.CourseUserAssignment.ORG_ID, courseUserAssignment.getOrgID());

            // Nothing stops a second insert for the same user, course and org;
            // isCourseAssignmentExist checks exactly those three columns and can be called first.
            db.insert(TableConst.COURSE_USER_ASSIGNMENT, null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //read from sqlite database - course assignment
    //---------------------------------------------------------------------------------------------
    public List<CourseUserAssignment> getAssignedCourses(String userId, String orgId) {
        // Empty list on no rows or failure; the two locals below are overwritten on every row.
        List<CourseUserAssignment> courseUserAssignmentList = new ArrayList<>();
        int linkID;
        int courseID;

        //query to build
        String sql = "SELECT  * FROM " + TableConst.COURSE_USER_ASSIGNMENT + " WHERE " + TableConst.CourseUserAssignment.USER_ID + " = ?" + " AND "
                + TableConst.CourseUserAssignment.ORG_ID + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(orgId)});

            //loop through all column and add to list
            if (cursor.moveToFirst()) {
                do {
                    linkID = cursor.getInt(cursor.getColumnIndex(TableConst.CourseUserAssignment.LINK_ID));
                    courseID = cursor.getInt(cursor.getColumnIndex(TableConst.CourseUserAssignment.COURSE_ID));

                    // User and org ids come from the arguments rather than the row, because every
                    // row returned matched them in the WHERE clause; only the link and course ids
                    // are read from the cursor.
                    CourseUserAssignment courseUserAssignment = new CourseUserAssignment(linkID, userId, courseID, orgId);
                    courseUserAssignmentList.add(courseUserAssignment);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return courseUserAssignmentList;
    }

    //---------------------------------------------------------------------------------------------
    //read from sqlite database - modules
    //---------------------------------------------------------------------------------------------
    public List<ModuleInfo> getCourseWiseModule(long courseId) {
        // Empty list when the course has no modules or the query fails.
        List<ModuleInfo> moduleInfoList = new ArrayList<>();

        // The left join keeps modules whose section id has no SECTION_INFO row, for example a
        // module stored with section id 0; those rows come back with a null section name. The join
        // matches on section id alone, and only the course filter on the module table limits the
        // result. Example: course 5 with module 10 in section 3 named Intro and module 11 in
        // section 0 gives two rows, Intro for 10 and null for 11.
        String selectQuery = "select SI." + TableConst.SectionInfo.SECTION_NAME + ", MF.* " +
                " from " + TableConst.MODULE_INFO + " MF left join " + TableConst.SECTION_INFO + " SI" +
                " on SI." + TableConst.SectionInfo.SECTION_ID + " = MF." + TableConst.ModuleInfo.SECTION_ID +
                " where MF." + TableConst.ModuleInfo.COURSE_ID + " = " + courseId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);

            //looping through all rows and adding to module list
            if (cursor.moveToFirst()) {
                do {
                    ModuleInfo moduleInfo = new ModuleInfo();
                    moduleInfo.setModuleID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_ID)));
                    moduleInfo.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.COURSE_ID)));
                    moduleInfo.setSectionID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.SECTION_ID)));
                    moduleInfo.setModuleTitle(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_TITLE)));
                    moduleInfo.setModuleDescription(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_DESCRIPTION)));
                    moduleInfo.setContentType(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_TYPE)));
                    moduleInfo.setContentPath(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_PATH)));
                    moduleInfo.setContentSize(cursor.getFloat(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_SIZE)));
                    moduleInfo.setContentLocalPath(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_LOCAL_PATH)));
                    // Section name is the one field taken from the joined section row; all other
                    // fields come from the module row through MF.*.
                    moduleInfo.setSectionName(cursor.getString(cursor.getColumnIndex(TableConst.SectionInfo.SECTION_NAME)));

                    moduleInfoList.add(moduleInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return moduleInfoList;
    }

    //---------------------------------------------------------------------------------------------
    //delete from sqlite database - module
    //---------------------------------------------------------------------------------------------
    public void deleteModuleAndData(long courseID, int moduleID, int sectionId) {
        // Removes one module, then the section row if that section has no modules left, then the
        // course row if the course has no modules left. Every step uses the same handle; a failure
        // at any step is printed and the earlier deletes stay done.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        try {
            //delete modules
            db.delete(TableConst.MODULE_INFO, TableConst.ModuleInfo.MODULE_ID + "=?", new String[]{String.valueOf(moduleID)});

            // A section id of 0 skips the section count and section delete entirely.
            if (sectionId != 0) {
                //checking whether the section still has modules - if not then delete the section
                String selectQuery = "SELECT  " + TableConst.ModuleInfo.MODULE_ID
                        + " FROM " + TableConst.MODULE_INFO
                        + " WHERE " + TableConst.ModuleInfo.SECTION_ID + " = " + sectionId;

                cursor = db.rawQuery(selectQuery, null);
                // Example: section 3 held modules 10 and 11. Deleting 10 leaves a count of 1, so
                // section 3 stays; deleting 11 later leaves 0 and the section row is removed.
                if (cursor.getCount() == 0) {
                    db.delete(TableConst.SECTION_INFO, TableConst.SectionInfo.SECTION_ID + " = ? ", new String[]{String.valueOf(sectionId)});
                }
                // Closed here because the same variable is reassigned to the course count cursor
                // next.
                cursor.close();
            }

            //checking whether the course still has modules - if not then delete the course
            String courseModulesQuery = "SELECT  " + TableConst.ModuleInfo.MODULE_ID
                    + " FROM " + TableConst.MODULE_INFO
                    + " WHERE " + TableConst.ModuleInfo.COURSE_ID + " = " + courseID;

            // This count covers every module of the course in any section. Example: course 5 with
            // module 10 in section 3 and module 12 in section 4; deleting 10 removes section 3,
            // but course 5 stays until 12 is gone too.
            cursor = db.rawQuery(courseModulesQuery, null);
            if (cursor.getCount() == 0) {
                // Only MODULE_INFO, SECTION_INFO and COURSE_INFO are touched; assignment, variable
                // value and completion rows for the course are left as they are.
                db.delete(TableConst.COURSE_INFO, TableConst.CourseInfo.COURSE_ID + " = ? ", new String[]{String.valueOf(courseID)});
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //write to sqlite database - core variables - Course Values - TABLE_COURSE_VALUES
    //---------------------------------------------------------------------------------------------
    public void insertCourseVar(CourseValues courseValues) {
        // Every call adds a new row. updateCourseVar and isCourseValueExist both key on user, org,
        // course, module and variable name, so a second insert with the same five values creates a
        // duplicate that a later update would change together with the first.
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(TableConst.CourseValues.USER_ID, courseValues.getUserID());
            values.put(TableConst.CourseValues.ORG_ID, courseValues.getOrgID());
            values.put(TableConst.CourseValues.MODULE_ID, courseValues.getModuleID());
            values.put(TableConst.CourseValues.COURSE_ID, courseValues.getCourseID());
            values.put(TableConst.CourseValues.VAR_NAME, courseValues.getVarName());
            values.put(TableConst.CourseValues.VAR_VALUE, courseValues.getVarValue());
            // The flag is stored as given; rows written with 0 are the ones
            // getValuesToSendByModuleID and the two distinct-id readers return.
            values.put(TableConst.CourseValues.IS_SENT, courseValues.getIsSent());
            values.put(TableConst.CourseValues.DATE_TIME, courseValues.getDateTime());

            db.insert(TableConst.COURSE_VALUES, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //update to sqlite database - core variables - Course Values -  TABLE_COURSE_VALUES
    //---------------------------------------------------------------------------------------------
    public void updateCourseVar(CourseValues courseValues) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // Only the value, the flag and the timestamp change; the five identifying columns
            // serve as the WHERE keys and stay as they are.
            values.put(TableConst.CourseValues.VAR_VALUE, courseValues.getVarValue());
            values.put(TableConst.CourseValues.IS_SENT, courseValues.getIsSent());
            values.put(TableConst.CourseValues.DATE_TIME, courseValues.getDateTime());

            // Every row matching all five keys is updated; when none match nothing is written and
            // no row is created.
            db.update(TableConst.COURSE_VALUES, values,
                    TableConst.CourseValues.USER_ID + "=? AND " + TableConst.CourseValues.ORG_ID + "=? AND " +
                            TableConst.CourseValues.COURSE_ID + "=? AND " + TableConst.CourseValues.MODULE_ID + "=? AND " +
                            TableConst.CourseValues.VAR_NAME + "=? ",
                    new String[]{courseValues.getUserID(), courseValues.getOrgID(),
                            String.valueOf(courseValues.getCourseID()),
                            String.valueOf(courseValues.getModuleID()),
                            courseValues.getVarName()});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //read from sqlite database - course values
    //---------------------------------------------------------------------------------------------
    public List<CourseValues> getScormDataFromDb() {
        // Reads the whole table regardless of user, org or the sent flag.
        List<CourseValues> valuesList = new ArrayList<>();

        //query to build
        String sql = "select * from " + TableConst.COURSE_VALUES;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);

            //converting every row to course values
            if (cursor.moveToFirst()) {
                do {
                    CourseValues model = new CourseValues();
                    // This is the row's own id, separate from the five keys the update and
                    // existence check use.
                    model.setID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.ID)));
                    model.setUserID(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.USER_ID)));
                    model.setOrgID(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.ORG_ID)));
                    model.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.COURSE_ID)));
                    model.setModuleID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.MODULE_ID)));
                    model.setVarName(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.VAR_NAME)));
                    model.setVarValue(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.VAR_VALUE)));
                    model.setIsSent(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.IS_SENT)));
                    model.setDateTime(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.DATE_TIME)));

                    //adding to arraylist
                    valuesList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return valuesList;
    }

    //---------------------------------------------------------------------------------------------
    //check whether course value exists
    //---------------------------------------------------------------------------------------------
    public boolean isCourseValueExist(CourseValues courseValues) {
        // False when nothing matches or the query throws.
        boolean exist = false;

        // Course and module ids are concatenated, while user, org and variable name are bound; the
        // argument array passed below must list them in that same order.
        String selectQuery = "SELECT  " + TableConst.CourseValues.ID
                + " FROM " + TableConst.COURSE_VALUES
                + " WHERE "
                + TableConst.CourseValues.USER_ID + "= ? AND "
                + TableConst.CourseValues.ORG_ID + "= ? AND "
                + TableConst.CourseValues.COURSE_ID + "= " + courseValues.getCourseID() + " AND "
                + TableConst.CourseValues.MODULE_ID + "= " + courseValues.getModuleID() + " AND "
                + TableConst.CourseValues.VAR_NAME + "= ? ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(courseValues.getUserID()),
                    String.valueOf(courseValues.getOrgID()), String.valueOf(courseValues.getVarName())});
            // Any count above zero gives true, so duplicates from repeated inserts still read as
            // present.
            int matchCount = cursor.getCount();

            if (matchCount > 0) {
                exist = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }

        return exist;
    }

    //---------------------------------------------------------------------------------------------
    //get records which is not sent to server
    //---------------------------------------------------------------------------------------------
    public List<CourseValues> getValuesToSendByModuleID(String userID, String orgID, int moduleId) {
        // Empty list when nothing is pending or the query fails.
        List<CourseValues> coreVarList = new ArrayList<>();

        //query to build
        String sql = "select * from " + TableConst.COURSE_VALUES + " where " + TableConst.CourseValues.USER_ID + " = ? AND "
                + TableConst.CourseValues.ORG_ID + " = ? AND " + TableConst.CourseValues.IS_SENT + "=0 AND "
                + TableConst.CourseValues.MODULE_ID + "=  " + moduleId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userID), String.valueOf(orgID)});

            //picking all values with is sent = 0 and converting to course values
            if (cursor.moveToFirst()) {
                do {
                    CourseValues moduleValues = new CourseValues();
                    moduleValues.setID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.ID)));
                    moduleValues.setUserID(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.USER_ID)));
                    moduleValues.setOrgID(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.ORG_ID)));
                    moduleValues.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.COURSE_ID)));
                    moduleValues.setModuleID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.MODULE_ID)));
                    moduleValues.setVarName(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.VAR_NAME)));
                    moduleValues.setVarValue(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.VAR_VALUE)));
                    moduleValues.setIsSent(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.IS_SENT)));
                    moduleValues.setDateTime(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.DATE_TIME)));

                    //adding to arraylist
                    coreVarList.add(moduleValues);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return coreVarList;
    }

    //---------------------------------------------------------------------------------------------
    //get latest value
    //---------------------------------------------------------------------------------------------
    public String getValueByVarName(String userID, String orgID, int courseId, int moduleId, String varName) {
        // Returned unchanged when no row matches or the query throws.
        String varValue = "";

        //query to build
        String sql = "select * from " + TableConst.COURSE_VALUES + " where " + TableConst.CourseValues.USER_ID + " = ? AND "
                + TableConst.CourseValues.ORG_ID + " = ? AND "
                + TableConst.CourseValues.VAR_NAME + " =? AND "
                + TableConst.CourseValues.MODULE_ID + "=  " + moduleId + " AND "
                + TableConst.CourseValues.COURSE_ID + "=  " + courseId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userID), String.valueOf(orgID), String.valueOf(varName)});

            //picking the value of the first matching row
            if (cursor.moveToFirst()) {
                // The query has no ORDER BY, so when several rows match, the value comes from
                // whichever row SQLite returns first.
                varValue = cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.VAR_VALUE));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return varValue;
    }

    //---------------------------------------------------------------------------------------------
    //get distinct module ids
    //---------------------------------------------------------------------------------------------
    public List<Integer> getValuesDistinctModuleID(String userID, String orgID) {
        // Empty list when nothing is pending or the query fails.
        List<Integer> moduleIdList = new ArrayList<>();

        //query to build
        String sql = "select distinct " + TableConst.CourseValues.MODULE_ID + " from " + TableConst.COURSE_VALUES + " where " + TableConst.CourseValues.USER_ID + " = ? AND "
                + TableConst.CourseValues.ORG_ID + " = ? AND " + TableConst.CourseValues.IS_SENT + "=0  ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userID), String.valueOf(orgID)});

            //picking module ids of all values with is sent = 0
            if (cursor.moveToFirst()) {
                do {
                    int moduleId = cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.MODULE_ID));
                    moduleIdList.add(moduleId);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return moduleIdList;
    }

    //---------------------------------------------------------------------------------------------
    //get distinct course and module ids
    //---------------------------------------------------------------------------------------------
    public List<ModelOfflineData> getValuesDistinctCourseIdModuleID(String userID, String orgID) {
        // One entry per distinct module and course pair among unsent rows.
        List<ModelOfflineData> moduleIdList = new ArrayList<>();

        //query to build
        String sql = "select distinct " + TableConst.CourseValues.MODULE_ID + "," + TableConst.CourseValues.COURSE_ID + " from " + TableConst.COURSE_VALUES + " where " + TableConst.CourseValues.USER_ID + " = ? AND "
                + TableConst.CourseValues.ORG_ID + " = ? AND " + TableConst.CourseValues.IS_SENT + "=0  ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userID), String.valueOf(orgID)});

            //picking course and module ids of all values with is sent = 0
            if (cursor.moveToFirst()) {
                do {
                    ModelOfflineData modelOfflineData = new ModelOfflineData();
                    modelOfflineData.setModuleId(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.MODULE_ID)));
                    modelOfflineData.setCourseId(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.COURSE_ID)));

                    moduleIdList.add(modelOfflineData);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return moduleIdList;
    }

    //---------------------------------------------------------------------------------------------
    //write to sqlite database - content completion - completion values - TABLE_CONTENT_COMPLETION_VALUES
    //---------------------------------------------------------------------------------------------
    public void insertContentCompletion(CourseContentCompletionValues completionValues) {
        // Completion rows hold no variable name or value, only ids, the flag and a timestamp.
        // isContentCompletionExist and updateContentCompletion both key on user, org, course and
        // module.
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(TableConst.ContentCompletionValues.USER_ID, completionValues.getUserID());
            values.put(TableConst.ContentCompletionValues.ORG_ID, completionValues.getOrgID());
            values.put(TableConst.ContentCompletionValues.MODULE_ID, completionValues.getModuleID());
            values.put(TableConst.ContentCompletionValues.COURSE_ID, completionValues.getCourseID());
            values.put(TableConst.ContentCompletionValues.IS_SENT, completionValues.getIsSent());
            values.put(TableConst.ContentCompletionValues.DATE_TIME, completionValues.getDateTime());

            // Each call adds a row; repeated inserts with the same four keys create duplicates.
            db.insert(TableConst.CONTENT_COMPLETION_VALUES, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //update to sqlite database - content completion - completion values -  TABLE_CONTENT_COMPLETION_VALUES
    //---------------------------------------------------------------------------------------------
    public void updateContentCompletion(CourseContentCompletionValues contentCompletion) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            // Only the flag and the timestamp change; user, org, course and module are the WHERE
            // keys.
            values.put(TableConst.ContentCompletionValues.IS_SENT, contentCompletion.getIsSent());
            values.put(TableConst.ContentCompletionValues.DATE_TIME, contentCompletion.getDateTime());

            db.update(TableConst.CONTENT_COMPLETION_VALUES, values,
                    TableConst.ContentCompletionValues.USER_ID + "=? AND " + TableConst.ContentCompletionValues.ORG_ID + "=? AND " +
                            TableConst.ContentCompletionValues.COURSE_ID + "=? AND " + TableConst.ContentCompletionValues.MODULE_ID + "=? ",
                    new String[]{contentCompletion.getUserID(), contentCompletion.getOrgID(),
                            String.valueOf(contentCompletion.getCourseID()),
                            String.valueOf(contentCompletion.getModuleID())});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    //---------------------------------------------------------------------------------------------
    //check whether content completion exists
    //---------------------------------------------------------------------------------------------
    public boolean isContentCompletionExist(CourseContentCompletionValues completionValues) {
        // False when nothing matches or the query throws.
        boolean exist = false;

        // Course and module ids are concatenated; user and org are bound in that order.
        String selectQuery = "SELECT  " + TableConst.ContentCompletionValues.ID
                + " FROM " + TableConst.CONTENT_COMPLETION_VALUES
                + " WHERE "
                + TableConst.ContentCompletionValues.USER_ID + "= ? AND "
                + TableConst.ContentCompletionValues.ORG_ID + "= ? AND "
                + TableConst.ContentCompletionValues.COURSE_ID + "= " + completionValues.getCourseID() + " AND "
                + TableConst.ContentCompletionValues.MODULE_ID + "= " + completionValues.getModuleID() + " ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(completionValues.getUserID()),
                    String.valueOf(completionValues.getOrgID())});
            int matchCount = cursor.getCount();

            if (matchCount > 0) {
                exist = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }

        return exist;
    }

    //---------------------------------------------------------------------------------------------
    //get records which is not sent to server
    //---------------------------------------------------------------------------------------------
    public List<CourseValues> getContentCompletionToSendByModuleID(String userID, String orgID, int courseId, int moduleId) {
        // Empty list when nothing is pending or the query fails.
        List<CourseValues> coreVarList = new ArrayList<>();

        //query to build
        String sql = "select * from " + TableConst.CONTENT_COMPLETION_VALUES + " where " + TableConst.ContentCompletionValues.USER_ID + " = ? AND "
                + TableConst.ContentCompletionValues.ORG_ID + " = ? AND " + TableConst.ContentCompletionValues.IS_SENT + "=0 AND "
                + TableConst.ContentCompletionValues.MODULE_ID + "=  " + moduleId + " AND "
                + TableConst.ContentCompletionValues.COURSE_ID + "=  " + courseId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userID), String.valueOf(orgID)});

            //picking all completion values with is sent = 0 and converting to course values
            if (cursor.moveToFirst()) {
                do {
                    // Completion rows are returned as CourseValues with the variable name and
                    // value never set, so these objects carry only the ids, the flag and the
                    // timestamp.
                    CourseValues moduleValues = new CourseValues();
                    moduleValues.setID(cursor.getInt(cursor.getColumnIndex(TableConst.ContentCompletionValues.ID)));
                    moduleValues.setUserID(cursor.getString(cursor.getColumnIndex(TableConst.ContentCompletionValues.USER_ID)));
                    moduleValues.setOrgID(cursor.getString(cursor.getColumnIndex(TableConst.ContentCompletionValues.ORG_ID)));
                    moduleValues.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.ContentCompletionValues.COURSE_ID)));
                    moduleValues.setModuleID(cursor.getInt(cursor.getColumnIndex(TableConst.ContentCompletionValues.MODULE_ID)));
                    moduleValues.setIsSent(cursor.getInt(cursor.getColumnIndex(TableConst.ContentCompletionValues.IS_SENT)));
                    moduleValues.setDateTime(cursor.getString(cursor.getColumnIndex(TableConst.ContentCompletionValues.DATE_TIME)));

                    //adding to arraylist
                    coreVarList.add(moduleValues);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
        }
        return coreVarList;
    }
}
