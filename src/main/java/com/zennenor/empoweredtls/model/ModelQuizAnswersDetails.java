package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One answer inside ModelQuizAnswersMaster. quizOptionId is boxed: it is null for an unanswered
 * question, and Gson then leaves the key out.
 */
public class ModelQuizAnswersDetails {
    @SerializedName("quizQuestionId")
    private Integer quizQuestionId;
    @SerializedName("quizOptionId")
    private Integer quizOptionId;

    public void setQuizQuestionId(Integer quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public void setQuizOptionId(Integer quizOptionId) {
        this.quizOptionId = quizOptionId;
    }
}
