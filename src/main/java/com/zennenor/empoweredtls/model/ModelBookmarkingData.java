package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One SCORM variable of a module. No member uses the type parameter T. The keys courseID and
 * moduleID are those of offline.models.CourseValues, which is posted to the same MobileV3 path.
 */
public class ModelBookmarkingData<T> {
    @SerializedName("varName")
    private String varName;
    @SerializedName("varValue")
    private String varValue;
    @SerializedName("courseID")
    private int courseId;
    @SerializedName("moduleID")
    private int moduleId;

    public ModelBookmarkingData(String varName, String varValue, int courseId, int moduleId) {
        this.varName = varName;
        this.varValue = varValue;
        this.courseId = courseId;
        this.moduleId = moduleId;
    }

    public String getVarName() {
        return varName;
    }

    public String getVarValue() {
        return varValue;
    }

    public void setVarValue(String varValue) {
        this.varValue = varValue;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
