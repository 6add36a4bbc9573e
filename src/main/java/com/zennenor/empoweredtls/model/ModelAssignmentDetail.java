/*
 * Gson-parsed state of a submission to an assignment: the written answer, a status, a file path
 * and a remark.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssignmentDetail {
    @SerializedName("textAnswer")
    private String textAnswer;
    /**
     * approved, pending or Rejected.
     */
    @SerializedName("status")
    private String status;
    /**
     * Relative to ServiceClass.BASE_URL; may be empty.
     */
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("remark")
    private String remark;

    public String getTextAnswer() {
        return textAnswer;
    }

    /**
     * The only setter, so textAnswer is the one field that can change after parsing.
     */
    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }

    public String getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRemark() {
        return remark;
    }
}
