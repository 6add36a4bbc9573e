/*
 * Holds one answer option for an assessment question, with its JSON fields bound by Gson, plus a
 * selection flag kept on the client side.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOptions<T> {
    @SerializedName("assessmentOptionID")
    private int assessmentOptionID;
    @SerializedName("optionText")
    private String optionText;
    /**
     * Gson binds this field through the key isCorrectAnswer, but its accessors drop the is prefix
     * and are named isCorrectAnswer() and setCorrectAnswer().
     */
    @SerializedName("isCorrectAnswer")
    private boolean isCorrectAnswer;
    @SerializedName("uploadImage")
    private String uploadImage;
    /**
     * This field has no annotation, so Gson fills it only if the JSON has a key spelled
     * isSelected. Otherwise it starts false and changes only through setSelected.
     */
    private boolean isSelected;
    @SerializedName("optionContentPath")
    private String optionContentPath;

    public int getAssessmentOptionID() {
        return assessmentOptionID;
    }

    public void setAssessmentOptionID(int assessmentOptionID) {
        this.assessmentOptionID = assessmentOptionID;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public boolean isCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setCorrectAnswer(boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public String getUploadImage() {
        return uploadImage;
    }

    public void setUploadImage(String uploadImage) {
        this.uploadImage = uploadImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public void setOptionContentPath(String optionContentPath) {
        this.optionContentPath = optionContentPath;
    }

}
