package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One survey question from APIInterface.getSurvey. section ("Objective" or "subjective") and
 * optionType ("SingleSelection" or otherwise multiple) are compared without a null check.
 */
public class ModelSurveyQuestion {
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("section")
    private String section;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("aPISurveyOption")
    private List<ModelSurveyOption> aPISurveyOption;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getSection() {
        return section;
    }

    public String getOptionType() {
        return optionType;
    }

    public List<ModelSurveyOption> getaPISurveyOption() {
        return aPISurveyOption;
    }
}
