/*
 * Describes one module: its own ID, the course and section it belongs to, a title and description,
 * and content type, remote path, size and local path. SectionName is held next to SectionID, but
 * it can only be filled through its setter.
 */
package com.zennenor.empoweredtls.offline.models;

public class ModuleInfo {
    private int ModuleID;
    private int CourseID;
    private int SectionID;
    /**
     * The nine-argument constructor does not take SectionName, so a module built that way holds
     * null here until setSectionName is called.
     */
    private String SectionName;

    private String ModuleTitle;
    private String ModuleDescription;
    private String ContentType;
    /**
     * ContentPath and ContentLocalPath are independent strings. Nothing in this class keeps them
     * in step or checks either one.
     */
    private String ContentPath;
    /**
     * A float with no unit fixed by this class. The value is stored as given.
     */
    private float ContentSize;
    private String ContentLocalPath;

    public int getModuleID() {
        return ModuleID;
    }

    public void setModuleID(int moduleID) {
        ModuleID = moduleID;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public String getModuleTitle() {
        return ModuleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        ModuleTitle = moduleTitle;
    }

    public String getModuleDescription() {
        return ModuleDescription;
    }

    public void setModuleDescription(String moduleDescription) {
        ModuleDescription = moduleDescription;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getContentPath() {
        return ContentPath;
    }

    public void setContentPath(String contentPath) {
        ContentPath = contentPath;
    }

    public float getContentSize() {
        return ContentSize;
    }

    public void setContentSize(float contentSize) {
        ContentSize = contentSize;
    }

    public String getContentLocalPath() {
        return ContentLocalPath;
    }

    public void setContentLocalPath(String contentLocalPath) {
        ContentLocalPath = contentLocalPath;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public ModuleInfo() {
    }

    /**
     * The argument order is module, course and section IDs, then title, description, content type,
     * path, size and local path.
     */
    public ModuleInfo(int moduleID, int courseID, int sectionID, String moduleTitle, String moduleDescription, String contentType, String contentPath, float contentSize, String contentLocalPath) {
        ModuleID = moduleID;
        CourseID = courseID;
        SectionID = sectionID;
        ModuleTitle = moduleTitle;
        ModuleDescription = moduleDescription;
        ContentType = contentType;
        ContentPath = contentPath;
        ContentSize = contentSize;
        ContentLocalPath = contentLocalPath;
    }
}
