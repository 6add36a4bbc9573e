/*
 * Top-level body for submitting survey answers. Gson writes SurveyId under the key surveyResultId
 * and the answer list under answerDeatils, so the JSON names differ from the Java names.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSurveySubmitRequest<T> {
    @SerializedName("surveyResultId")
    private int SurveyId;
    /**
     * This key string is exactly what the server receives, so editing it changes the request JSON.
     */
    @SerializedName("answerDeatils")
    private List<ModelSurveySubmitOption> modelSurveySubmitOptionList;

    public int getSurveyId() {
        return SurveyId;
    }

    public void setSurveyId(int surveyId) {
        SurveyId = surveyId;
    }

    public List<ModelSurveySubmitOption> getModelSurveySubmitOptionList() {
        return modelSurveySubmitOptionList;
    }

    public void setModelSurveySubmitOptionList(List<ModelSurveySubmitOption> modelSurveySubmitOptionList) {
        this.modelSurveySubmitOptionList = modelSurveySubmitOptionList;
    }
}
