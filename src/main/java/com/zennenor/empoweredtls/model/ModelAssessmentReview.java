/*
 * Gson-parsed, read-only review row. Each row carries the question text with one option's text,
 * whether that option is correct, and the user's selected answer.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One option row of a reviewed question. Rows of the same question share questionId.
 */
public class ModelAssessmentReview {
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("optionText")
    private String optionText;
    /**
     * A JSON boolean. A missing key leaves it false, so the option reads as not correct.
     */
    @SerializedName("isCorrectAnswer")
    private boolean isCorrectAnswer;
    @SerializedName("selectedAnswer")
    private String selectedAnswer;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOptionText() {
        return optionText;
    }

    public boolean isCorrectAnswer() {
        return isCorrectAnswer;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }
}
