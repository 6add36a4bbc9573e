/*
 * Holds one quiz question as Gson reads it from JSON, together with its answer options as a list
 * of ModelQuizOptionsMaster. The options arrive nested under the key aPIQuizOptionMaster and are
 * reached through getQuizOptionsMasterList. The Integer and Boolean wrappers and the Object fields
 * leave null when a key is missing, not 0 or false. Callers must therefore check for null before
 * unboxing getId, getQuizId, getMark, getActive or the two Boolean flags.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelQuizMaster {

    @SerializedName("id")
    private Integer id;
    @SerializedName("question")
    private String question;
    /**
     * picturePath, hint, noOfOption and quizTitle are typed Object, so Gson stores whatever JSON
     * value appears. A string becomes a String, a number becomes a Double, a nested object becomes
     * a map, and null stays null.
     */
    @SerializedName("picturePath")
    private Object picturePath;
    @SerializedName("quizId")
    private Integer quizId;
    @SerializedName("hint")
    private Object hint;
    @SerializedName("answersArePictures")
    private Boolean answersArePictures;
    @SerializedName("randomizeSequence")
    private Boolean randomizeSequence;
    @SerializedName("noOfOption")
    private Object noOfOption;
    @SerializedName("quizTitle")
    private Object quizTitle;
    @SerializedName("mark")
    private Integer mark;
    /**
     * The accessors are getActive and setActive without the is prefix, but the JSON key stays
     * isActive.
     */
    @SerializedName("isActive")
    private Boolean isActive;
    /**
     * The list stays null when the key is absent. Otherwise it is the list Gson built, and the
     * getter returns that same reference, so changing the returned list changes this object.
     */
    @SerializedName("aPIQuizOptionMaster")
    private List<ModelQuizOptionsMaster> quizOptionsMasterList = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Object getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(Object picturePath) {
        this.picturePath = picturePath;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public Object getHint() {
        return hint;
    }

    public void setHint(Object hint) {
        this.hint = hint;
    }

    public Boolean getAnswersArePictures() {
        return answersArePictures;
    }

    public void setAnswersArePictures(Boolean answersArePictures) {
        this.answersArePictures = answersArePictures;
    }

    public Boolean getRandomizeSequence() {
        return randomizeSequence;
    }

    public void setRandomizeSequence(Boolean randomizeSequence) {
        this.randomizeSequence = randomizeSequence;
    }

    public Object getNoOfOption() {
        return noOfOption;
    }

    public void setNoOfOption(Object noOfOption) {
        this.noOfOption = noOfOption;
    }

    public Object getQuizTitle() {
        return quizTitle;
    }

    public void setQuizTitle(Object quizTitle) {
        this.quizTitle = quizTitle;
    }

    public Integer getMark() {
        return mark;
    }

    public void setMark(Integer mark) {
        this.mark = mark;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public List<ModelQuizOptionsMaster> getQuizOptionsMasterList() {
        return quizOptionsMasterList;
    }

    public void setQuizOptionsMasterList(List<ModelQuizOptionsMaster> quizOptionsMasterList) {
        this.quizOptionsMasterList = quizOptionsMasterList;
    }
}
