package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a survey question.
 */
public class ModelSurveyOption {
    @SerializedName("id")
    private int id;
    @SerializedName("optionText")
    private String optionText;
    /**
     * Local selection state, toggled by the question screen. The server does not send it.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getOptionText() {
        return optionText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
