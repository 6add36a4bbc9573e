package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelFeedbackOption {
    @SerializedName("id")
    private int id;
    @SerializedName("option")
    private String option;
    /**
     * Local selection state. It has no annotation and stays false unless the JSON carries
     * isSelected.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
