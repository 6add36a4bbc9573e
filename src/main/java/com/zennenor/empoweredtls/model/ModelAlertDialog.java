/*
 * Collects the settings for an alert dialog as a mutable bean with a getter and setter for each
 * field. It holds a title, a message, which of the neutral, negative and positive buttons are
 * enabled and their labels, and flags for success, info and cancellability. Nothing here builds or
 * shows a dialog; callers read these values and act on them.
 */
package com.zennenor.empoweredtls.model;

public class ModelAlertDialog {
    private String alertTitle;
    private String alertMsg;
    /**
     * The three button-enabled flags default to false and the labels to null, so a new instance
     * enables no buttons until a setter is called.
     */
    private boolean isNeutralEnabled;
    private boolean isNegativeEnabled;
    private boolean isPositiveEnabled;
    private String textNeutralBtn;
    private String textNegativeBtn;
    private String textPositiveBtn;
    /**
     * isSuccess, isCancellable and isInfo start false explicitly; nothing in the class stops
     * success and info from both being true.
     */
    private boolean isSuccess = false;
    private boolean isCancellable = false;
    private boolean isInfo = false;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isInfo() {
        return isInfo;
    }

    public void setInfo(boolean info) {
        isInfo = info;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public boolean isNeutralEnabled() {
        return isNeutralEnabled;
    }

    public void setNeutralEnabled(boolean neutralEnabled) {
        isNeutralEnabled = neutralEnabled;
    }

    public boolean isNegativeEnabled() {
        return isNegativeEnabled;
    }

    public void setNegativeEnabled(boolean negativeEnabled) {
        isNegativeEnabled = negativeEnabled;
    }

    public boolean isPositiveEnabled() {
        return isPositiveEnabled;
    }

    public void setPositiveEnabled(boolean positiveEnabled) {
        isPositiveEnabled = positiveEnabled;
    }

    public String getTextNeutralBtn() {
        return textNeutralBtn;
    }

    public void setTextNeutralBtn(String textNeutralBtn) {
        this.textNeutralBtn = textNeutralBtn;
    }

    public String getTextNegativeBtn() {
        return textNegativeBtn;
    }

    public void setTextNegativeBtn(String textNegativeBtn) {
        this.textNegativeBtn = textNegativeBtn;
    }

    public String getTextPositiveBtn() {
        return textPositiveBtn;
    }

    public void setTextPositiveBtn(String textPositiveBtn) {
        this.textPositiveBtn = textPositiveBtn;
    }

    public boolean isCancellable() {
        return isCancellable;
    }

    public void setCancellable(boolean cancellable) {
        isCancellable = cancellable;
    }
}
