/*
 * Holds an assessment header parsed by Gson through @SerializedName keys: titles, question count,
 * marks, percentages, attempt counts, duration, status, and negative-marking and SME-evaluation
 * settings. Its first twelve JSON keys are the same as ModelAdaptiveHeader's, but it is not
 * Parcelable, and every field is private, reached only through getters and setters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssessmentHeader<T> {


    @SerializedName("configurationId")
    private int configurationId;

    @SerializedName("courseTitle")
    private String courseTitle;

    @SerializedName("moduleTitle")
    private String moduleTitle;

    /**
     * The JSON key is noofQuestion while the field is noOfQuestion; the annotation bridges them,
     * so renaming the field keeps parsing intact but changing the key string breaks it.
     */
    @SerializedName("noofQuestion")
    private int noOfQuestion;

    @SerializedName("passingMarks")
    private int passingMarks;

    @SerializedName("percentage")
    private float percentage;

    /**
     * noOfAttempts and totalNumberOfAttempts come from separate JSON keys and are stored
     * independently; nothing here relates one to the other.
     */
    @SerializedName("noOfAttempts")
    private int noOfAttempts;

    @SerializedName("durationInMins")
    private int durationInMins;

    @SerializedName("status")
    private String status;

    @SerializedName("totalMarks")
    private int totalMarks;

    /**
     * obtainedMarks is a float while totalMarks is an int, so fractional obtained scores are kept
     * as parsed.
     */
    @SerializedName("obtainedMarks")
    private float obtainedMarks;

    @SerializedName("passingPercentage")
    private float passingPercentage;

    /**
     * Gson fills fields by reflection, so these booleans map from keys starting with "is" even
     * though their setters drop that prefix.
     */
    @SerializedName("isNegativeMarking")
    private boolean isNegativeMarking;

    /**
     * Read straight from JSON as a float, with no range check and no link to isNegativeMarking in
     * this class.
     */
    @SerializedName("negativeMarkingPercentage")
    private float negativeMarkingPercentage;

    /**
     * isEvaluationBySME and isReviewedBySME are separate flags; each stays false when its key is
     * absent from the JSON.
     */
    @SerializedName("isEvaluationBySME")
    private boolean isEvaluationBySME;

    @SerializedName("isReviewedBySME")
    private boolean isReviewedBySME;

    @SerializedName("totalNumberOfAttempts")
    private int totalNumberOfAttempts;

    public int getTotalNumberOfAttempts() {
        return totalNumberOfAttempts;
    }

    public void setTotalNumberOfAttempts(int totalNumberOfAttempts) {
        this.totalNumberOfAttempts = totalNumberOfAttempts;
    }

    public int getConfigurationId() {
        return configurationId;
    }

    public void setConfigurationId(int configurationId) {
        this.configurationId = configurationId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public int getNoOfQuestion() {
        return noOfQuestion;
    }

    public void setNoOfQuestion(int noOfQuestion) {
        this.noOfQuestion = noOfQuestion;
    }

    public int getPassingMarks() {
        return passingMarks;
    }

    public void setPassingMarks(int passingMarks) {
        this.passingMarks = passingMarks;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public void setNoOfAttempts(int noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public void setDurationInMins(int durationInMins) {
        this.durationInMins = durationInMins;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public float getObtainedMarks() {
        return obtainedMarks;
    }

    public void setObtainedMarks(float obtainedMarks) {
        this.obtainedMarks = obtainedMarks;
    }

    public float getPassingPercentage() {
        return passingPercentage;
    }

    public void setPassingPercentage(float passingPercentage) {
        this.passingPercentage = passingPercentage;
    }

    public boolean isNegativeMarking() {
        return isNegativeMarking;
    }

    public void setNegativeMarking(boolean negativeMarking) {
        isNegativeMarking = negativeMarking;
    }

    public float getNegativeMarkingPercentage() {
        return negativeMarkingPercentage;
    }

    public boolean isEvaluationBySME() {
        return isEvaluationBySME;
    }

    public void setEvaluationBySME(boolean evaluationBySME) {
        isEvaluationBySME = evaluationBySME;
    }

    public boolean isReviewedBySME() {
        return isReviewedBySME;
    }

    public void setReviewedBySME(boolean reviewedBySME) {
        isReviewedBySME = reviewedBySME;
    }

    public void setNegativeMarkingPercentage(float negativeMarkingPercentage) {
        this.negativeMarkingPercentage = negativeMarkingPercentage;
    }
}
