/*
 * Holds seven descriptive values for one course: a long ID and six strings for code, title,
 * language, type, description and image. No field is validated or derived, and both constructors
 * only assign.
 */
package com.zennenor.empoweredtls.offline.models;

public class CourseInfo {
    /**
     * Stored as long, while CourseUserAssignment, ModuleInfo and SectionInfo keep CourseID as int.
     * Moving a value from here to them needs an explicit cast, which keeps only the low 32 bits.
     */
    private long CourseID;
    private String CourseCode;
    private String CourseTitle;
    private String Language;
    private String CourseType;
    private String CourseDescription;
    private String CourseImage;

    public long getCourseID() {
        return CourseID;
    }

    public void setCourseID(long courseID) {
        CourseID = courseID;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String courseCode) {
        CourseCode = courseCode;
    }

    public String getCourseTitle() {
        return CourseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        CourseTitle = courseTitle;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getCourseType() {
        return CourseType;
    }

    public void setCourseType(String courseType) {
        CourseType = courseType;
    }

    public String getCourseDescription() {
        return CourseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        CourseDescription = courseDescription;
    }

    public String getCourseImage() {
        return CourseImage;
    }

    public void setCourseImage(String courseImage) {
        CourseImage = courseImage;
    }

    /**
     * Leaves CourseID at 0 and every string null, for filling through the setters.
     */
    public CourseInfo() {
    }

    /**
     * Each argument is assigned to the field in the same position, from ID through image.
     */
    public CourseInfo(long courseID, String courseCode, String courseTitle, String language, String courseType, String courseDescription, String courseImage) {
        CourseID = courseID;
        CourseCode = courseCode;
        CourseTitle = courseTitle;
        Language = language;
        CourseType = courseType;
        CourseDescription = courseDescription;
        CourseImage = courseImage;
    }
}
