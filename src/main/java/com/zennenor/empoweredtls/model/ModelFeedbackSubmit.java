package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body only, one per question. optionId and rating stay null, and so are left out of the
 * JSON, unless the question type sets them.
 */
public class ModelFeedbackSubmit {
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("questionType")
    private String questionType;
    @SerializedName("optionId")
    private Integer optionId;
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;
    @SerializedName("rating")
    private Integer rating;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }
}
