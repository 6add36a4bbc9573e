package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of APIInterface.postAdaptiveQuestionOption. Holds one entry per adaptive question,
 * in question order, under the same keys as ModelSubmitAssessment.
 */
public class ModelSubmitAdaptiveAssessment {
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitAdaptiveOption> aPIPostQuestionDetails;
    @SerializedName("section")
    private String section;

    public void setaPIPostQuestionDetails(List<ModelSubmitAdaptiveOption> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
