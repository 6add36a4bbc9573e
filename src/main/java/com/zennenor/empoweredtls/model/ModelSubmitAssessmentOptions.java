/*
 * Holds one question's answer inside an assessment submission: the question ID, an option type
 * string, a list of chosen option IDs and a selected answer string, each sent by Gson under its
 * SerializedName key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAssessmentOptions<T> {

    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;

    @SerializedName("OptionType")
    private String OptionType;

    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;

    /**
     * The key is "SelectedAnswer" with a capital S, while ModelReviewQuizAnswers reads
     * "selectedAnswer"; Gson keys are case-sensitive, so the two are not the same key.
     */
    @SerializedName("SelectedAnswer")
    private String selectedAnswer;

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public int getReferenceQuestionID() {
        return referenceQuestionID;
    }

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public String getOptionType() {
        return OptionType;
    }

    public void setOptionType(String optionType) {
        OptionType = optionType;
    }

    public List<Integer> getOptionAnswerId() {
        return optionAnswerId;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }
}
