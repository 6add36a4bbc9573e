/*
 * Carries one answer to a question for Gson to write as JSON: the question ID, an option type
 * string, course and module IDs, and a list of chosen option IDs. Apart from the course and module
 * IDs, its keys also appear in ModelSubmitAssessmentOptions.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAdaptiveOption<T> {

    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;

    @SerializedName("OptionType")
    private String OptionType;

    @SerializedName("courseId")
    private int courseId;

    @SerializedName("moduleId")
    private int moduleId;

    /**
     * A list, so that more than one option ID can be sent for one question; under Gson defaults an
     * empty list is written as [] and a null list leaves the key out.
     */
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;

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

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public List<Integer> getOptionAnswerId() {
        return optionAnswerId;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }
}
