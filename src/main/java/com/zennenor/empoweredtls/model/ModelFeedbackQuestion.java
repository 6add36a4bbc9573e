/*
 * Gson-parsed feedback question: its text, a type that decides how it is answered, and the options
 * to choose from.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelFeedbackQuestion {
    @SerializedName("id")
    private int id;
    @SerializedName("questionText")
    private String questionText;
    /**
     * objective, subjective, or anything else for a 1 to 5 rating.
     */
    @SerializedName("questionType")
    private String questionType;
    /**
     * Null when the JSON omits the key, so callers that read it for any question type must check
     * for null.
     */
    @SerializedName("optionsList")
    private List<ModelFeedbackOption> optionsList;

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public List<ModelFeedbackOption> getOptionsList() {
        return optionsList;
    }
}
