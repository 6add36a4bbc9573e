/*
 * Describes one answer inside a survey submission, which Gson writes under the @SerializedName
 * keys and not under the Java field names. An answer can carry a list of chosen option ids, free
 * text in subjectiveAnswer, or both. Nothing here enforces which one is set, and Gson leaves null
 * fields out of the JSON by default.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSurveySubmitOption<T> {
    @SerializedName("section")
    private String Section;
    @SerializedName("optionType")
    private String optionType;
    /**
     * An int, so if it is never set it is sent as 0, not left out.
     */
    @SerializedName("surveyQuestionId")
    private int ServeyQuestionId;
    /**
     * A list, so one question can send several chosen option ids. The setter stores the caller's
     * list reference, so later changes to that list show up in this object.
     */
    @SerializedName("surveyOptionId")
    private List<Integer> ServeyOptionId;
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public int getServeyQuestionId() {
        return ServeyQuestionId;
    }

    public void setServeyQuestionId(int serveyQuestionId) {
        ServeyQuestionId = serveyQuestionId;
    }

    public List<Integer> getServeyOptionId() {
        return ServeyOptionId;
    }

    public void setServeyOptionId(List<Integer> serveyOptionId) {
        ServeyOptionId = serveyOptionId;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }
}
