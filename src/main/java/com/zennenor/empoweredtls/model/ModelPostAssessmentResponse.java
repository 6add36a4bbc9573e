/*
 * Carries four values that Gson reads from JSON: the strings assessmentResult and
 * postAssessmentStatus, and a score given as marksObtained out of totalMarks.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostAssessmentResponse<T> {

    @SerializedName("assessmentResult")
    private String assessmentResult;
    @SerializedName("postAssessmentStatus")
    private String postAssessmentStatus;
    /**
     * marksObtained is a float while totalMarks is an int, so a partial score such as 7.5 out of
     * 10 is kept. Both default to 0 when their keys are absent.
     */
    @SerializedName("marksObtained")
    private float marksObtained;
    @SerializedName("totalMarks")
    private int totalMarks;

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public void setAssessmentResult(String assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    public String getPostAssessmentStatus() {
        return postAssessmentStatus;
    }

    public void setPostAssessmentStatus(String postAssessmentStatus) {
        this.postAssessmentStatus = postAssessmentStatus;
    }

    public float getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(float marksObtained) {
        this.marksObtained = marksObtained;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

}
