/*
 * Describes one answer option of a quiz question. Gson fills id, answerText, answerPicturePath,
 * quizQuestionId and isCorrectAnswer from JSON, and isSelected records a choice made on the
 * client.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelQuizOptionsMaster {

    @SerializedName("id")
    private Integer id;
    @SerializedName("answerText")
    private String answerText;
    /**
     * The field is typed Object, so it holds whatever JSON value arrives, such as a String, a
     * Double or null.
     */
    @SerializedName("answerPicturePath")
    private Object answerPicturePath;
    @SerializedName("quizQuestionId")
    private Integer quizQuestionId;
    /**
     * This is a Boolean wrapper and may be null, so the result of getCorrectAnswer needs a null
     * check before it is unboxed into a boolean.
     */
    @SerializedName("isCorrectAnswer")
    private Boolean isCorrectAnswer;

    /**
     * This field is primitive and has no annotation. It starts false, and Gson fills it only if
     * the JSON has a key named isSelected.
     */
    private boolean isSelected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public Object getAnswerPicturePath() {
        return answerPicturePath;
    }

    public void setAnswerPicturePath(Object answerPicturePath) {
        this.answerPicturePath = answerPicturePath;
    }

    public Integer getQuizQuestionId() {
        return quizQuestionId;
    }

    public void setQuizQuestionId(Integer quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public Boolean getCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setCorrectAnswer(Boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
