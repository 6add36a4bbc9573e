/*
 * Ties a section ID and name to a course ID. It is a plain holder with one empty constructor and
 * one that sets all three fields.
 */
package com.zennenor.empoweredtls.offline.models;

public class SectionInfo {

    private int SectionID;
    private int CourseID;
    private String SectionName;

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public SectionInfo() {
    }

    /**
     * The arguments are assigned in order: section ID, course ID, then name.
     */
    public SectionInfo(int sectionID, int courseID, String sectionName) {
        SectionID = sectionID;
        CourseID = courseID;
        SectionName = sectionName;
    }
}
