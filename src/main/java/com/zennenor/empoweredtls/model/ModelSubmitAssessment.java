/*
 * Holds a whole assessment submission that Gson writes as JSON: module and course IDs, three
 * assessment-kind flags, the sheet configuration ID, a section string, an IsEvaluationBySME flag
 * and the list of per-question answers. Each answer is a ModelSubmitAssessmentOptions, so the
 * request nests one object per question inside this one.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAssessment<T> {

    /**
     * Keys here start with a capital letter, such as "ModuleID", unlike the lower camel case keys
     * in ModelStartAssessment; Gson uses these strings exactly, so they must match what the
     * receiving side expects.
     */
    @SerializedName("ModuleID")
    private int ModuleID;

    @SerializedName("CourseID")
    private int CourseID;

    @SerializedName("IsPreAssessment")
    private boolean IsPreAssessment;

    @SerializedName("IsContentAssessment")
    private boolean IsContentAssessment;

    @SerializedName("IsAdaptiveLearning")
    private boolean IsAdaptiveLearning;

    @SerializedName("AssessmentSheetConfigID")
    private int AssessmentSheetConfigID;

    /**
     * The setter keeps the list reference it is given; an empty list is sent as [] and a null list
     * is left out of the JSON under Gson defaults.
     */
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitAssessmentOptions> aPIPostQuestionDetails;

    @SerializedName("section")
    private String section;

    public int getAssessmentSheetConfigID() {
        return AssessmentSheetConfigID;
    }

    public void setAssessmentSheetConfigID(int assessmentSheetConfigID) {
        AssessmentSheetConfigID = assessmentSheetConfigID;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public int getModuleID() {
        return ModuleID;
    }

    public void setModuleID(int moduleID) {
        ModuleID = moduleID;
    }

    public boolean isPreAssessment() {
        return IsPreAssessment;
    }

    public void setPreAssessment(boolean preAssessment) {
        IsPreAssessment = preAssessment;
    }

    public boolean isContentAssessment() {
        return IsContentAssessment;
    }

    public void setContentAssessment(boolean contentAssessment) {
        IsContentAssessment = contentAssessment;
    }

    public boolean isAdaptiveLearning() {
        return IsAdaptiveLearning;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        IsAdaptiveLearning = adaptiveLearning;
    }

    public List<ModelSubmitAssessmentOptions> getaPIPostQuestionDetails() {
        return aPIPostQuestionDetails;
    }

    public void setaPIPostQuestionDetails(List<ModelSubmitAssessmentOptions> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }

    /**
     * Declared after the accessors but mapped like every other field, under the key
     * "IsEvaluationBySME"; being primitive, it is sent as false unless set.
     */
    @SerializedName("IsEvaluationBySME")
    private boolean isEvaluationBySME;

    public boolean isEvaluationBySME() {
        return isEvaluationBySME;
    }

    public void setEvaluationBySME(boolean evaluationBySME) {
        isEvaluationBySME = evaluationBySME;
    }
}
