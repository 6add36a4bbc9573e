package com.zennenor.empoweredtls.model;

/**
 * A course and module id pair read from the offline database. Local only, never sent as JSON.
 */
public class ModelOfflineData {
    private int courseId;
    private int moduleId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
