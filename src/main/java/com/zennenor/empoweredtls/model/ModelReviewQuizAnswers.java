/*
 * Holds one row of a quiz review: a quiz ID, one question's ID and text, one option's ID and text,
 * whether that option is correct, and the selected answer, all filled by Gson from the
 * SerializedName keys. Every number and flag is a boxed type, so a key missing from the JSON
 * leaves null rather than 0 or false.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelReviewQuizAnswers {

    @SerializedName("quizID")
    private Integer quizID;

    @SerializedName("quizQuestionID")
    private Integer quizQuestionID;

    @SerializedName("quizQuestionText")
    private String quizQuestionText;

    @SerializedName("quizOptionID")
    private Integer quizOptionID;

    @SerializedName("quizOptionText")
    private String quizOptionText;

    @SerializedName("isCorrectAnswer")
    private Boolean isCorrectAnswer;

    @SerializedName("selectedAnswer")
    private String selectedAnswer;

    public Integer getQuizID() {
        return quizID;
    }

    public void setQuizID(Integer quizID) {
        this.quizID = quizID;
    }

    public Integer getQuizQuestionID() {
        return quizQuestionID;
    }

    public void setQuizQuestionID(Integer quizQuestionID) {
        this.quizQuestionID = quizQuestionID;
    }

    public String getQuizQuestionText() {
        return quizQuestionText;
    }

    public void setQuizQuestionText(String quizQuestionText) {
        this.quizQuestionText = quizQuestionText;
    }

    public Integer getQuizOptionID() {
        return quizOptionID;
    }

    public void setQuizOptionID(Integer quizOptionID) {
        this.quizOptionID = quizOptionID;
    }

    public String getQuizOptionText() {
        return quizOptionText;
    }

    public void setQuizOptionText(String quizOptionText) {
        this.quizOptionText = quizOptionText;
    }

    /**
     * Returns the boxed Boolean as is; assigning it to a boolean or testing it in an if unboxes it
     * and throws NullPointerException when the JSON had no isCorrectAnswer key.
     */
    public Boolean getCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setCorrectAnswer(Boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
