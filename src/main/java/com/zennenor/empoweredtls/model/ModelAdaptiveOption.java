/*
 * Describes one answer option: its id, display text, an uploaded image string, a content type and
 * path, whether it is the correct answer, and whether it is selected. All state is plain private
 * fields with getters and setters and no validation.
 */
package com.zennenor.empoweredtls.model;

public class ModelAdaptiveOption<T> {

    private int assessmentOptionID;

    private String optionText;

    private boolean isCorrectAnswer;

    private String uploadImage;

    private String optionContentType;

    private String optionContentPath;

    /**
     * isSelected and isCorrectAnswer are independent flags, both false until their setters are
     * called, so marking an option selected says nothing about whether it is correct.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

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

    public String getOptionContentType() {
        return optionContentType;
    }

    public void setOptionContentType(String optionContentType) {
        this.optionContentType = optionContentType;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public void setOptionContentPath(String optionContentPath) {
        this.optionContentPath = optionContentPath;
    }
}
