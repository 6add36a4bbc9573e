package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of APIInterface.submitQuizAnswers, which also names it as the reply type; no caller
 * reads the reply.
 */
public class ModelQuizAnswersMaster {
    @SerializedName("id")
    private int id;
    @SerializedName("userId")
    private int userId;
    @SerializedName("quizId")
    private Integer quizId;
    @SerializedName("quizAnswersDetailsList")
    private List<ModelQuizAnswersDetails> quizAnswersDetailsList;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public void setQuizAnswersDetailsList(List<ModelQuizAnswersDetails> quizAnswersDetailsList) {
        this.quizAnswersDetailsList = quizAnswersDetailsList;
    }
}
