/*
 * Carries the values needed to start one assessment: course, module and sheet configuration IDs
 * plus three assessment-kind flags, which Gson writes under the SerializedName keys. The only
 * constructor takes all six values, so an instance is complete from the start, and the setters can
 * still change them later.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelStartAssessment<T> {

    /**
     * These keys are lower camel case, such as "courseID", while ModelSubmitAssessment writes
     * "CourseID"; JSON keys are case-sensitive, so the two request shapes are not interchangeable.
     */
    @SerializedName("courseID")
    private int courseID;

    @SerializedName("moduleID")
    private int moduleID;

    @SerializedName("assessmentSheetConfigID")
    private int assessmentSheetConfigID;

    /**
     * Each flag is independent: the constructor stores all three as passed and does not relate
     * them.
     */
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;

    @SerializedName("isContentAssessment")
    private boolean isContentAssessment;

    @SerializedName("isAdaptiveLearning")
    private boolean isAdaptiveLearning;

    public ModelStartAssessment(int courseID, int moduleID, int assessmentSheetConfigID,
                                boolean isPreAssessment, boolean isContentAssessment,
                                boolean isAdaptiveLearning) {
        this.courseID = courseID;
        this.moduleID = moduleID;
        this.assessmentSheetConfigID = assessmentSheetConfigID;
        this.isPreAssessment = isPreAssessment;
        this.isContentAssessment = isContentAssessment;
        this.isAdaptiveLearning = isAdaptiveLearning;
    }

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public int getModuleID() {
        return moduleID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public int getAssessmentSheetConfigID() {
        return assessmentSheetConfigID;
    }

    public void setAssessmentSheetConfigID(int assessmentSheetConfigID) {
        this.assessmentSheetConfigID = assessmentSheetConfigID;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public void setPreAssessment(boolean preAssessment) {
        isPreAssessment = preAssessment;
    }

    public boolean isContentAssessment() {
        return isContentAssessment;
    }

    public void setContentAssessment(boolean contentAssessment) {
        isContentAssessment = contentAssessment;
    }

    public boolean isAdaptiveLearning() {
        return isAdaptiveLearning;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        isAdaptiveLearning = adaptiveLearning;
    }
}
