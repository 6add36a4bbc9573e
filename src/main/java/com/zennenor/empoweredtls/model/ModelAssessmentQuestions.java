/*
 * Holds one assessment question as Gson reads it from JSON. Each field is filled from the key
 * named in its @SerializedName, and a key missing from the JSON leaves its field at the Java
 * default (0, false or null). Besides the text, marks and instructions, the question carries a
 * correct-option id, a model answer string and a list of option objects. Every field has a plain
 * getter and setter, and no method checks one field against another.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelAssessmentQuestions<T> {
    @SerializedName("id")
    private int id;
    @SerializedName("metadata")
    private String metadata;
    @SerializedName("questionStyle")
    private String questionStyle;
    @SerializedName("questionType")
    private String questionType;
    @SerializedName("contentPath")
    private String contentPath;
    /**
     * Kept as a plain int and never looked up in optionsList by this class, so matching it to an
     * option is up to the caller; it reads 0 when the key is absent.
     */
    @SerializedName("correctOptionID")
    private int correctOptionID;
    @SerializedName("modelAnswer")
    private String modelAnswer;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("marks")
    private int marks;
    /**
     * Gson binds the JSON key isMemoQuestion to this field directly, so renaming the accessors
     * isMemoQuestion or setMemoQuestion has no effect on parsing.
     */
    @SerializedName("isMemoQuestion")
    private boolean isMemoQuestion;
    @SerializedName("contentType")
    private String contentType;
    /**
     * An int read from the key options, separate from the list optionsList further down; this
     * class does not keep the two in step.
     */
    @SerializedName("options")
    private int options;
    @SerializedName("learnerInstruction")
    private String learnerInstruction;
    /**
     * Held as a boolean here, while ModelCourseDetails keeps its own status as a String, so the
     * two cannot be compared directly.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("randomizedQuestion")
    private boolean randomizedQuestion;
    @SerializedName("subjectiveAnswerLimit")
    private int subjectiveAnswerLimit;
    @SerializedName("difficultyLevel")
    private String difficultyLevel;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("section")
    private String section;
    @SerializedName("mediaFile")
    private String mediaFile;
    @SerializedName("answerAsImages")
    private String answerAsImages;
    /**
     * This list is filled from the JSON key aPIassessmentOptions, not from options. It stays null
     * when that key is absent and is empty when the JSON holds an empty array.
     */
    @SerializedName("aPIassessmentOptions")
    private List<ModelOptions> optionsList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getLearnerInstruction() {
        return learnerInstruction;
    }

    public void setLearnerInstruction(String learnerInstruction) {
        this.learnerInstruction = learnerInstruction;
    }

    public int getSubjectiveAnswerLimit() {
        return subjectiveAnswerLimit;
    }

    public void setSubjectiveAnswerLimit(int subjectiveAnswerLimit) {
        this.subjectiveAnswerLimit = subjectiveAnswerLimit;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getModelAnswer() {
        return modelAnswer;
    }

    public void setModelAnswer(String modelAnswer) {
        this.modelAnswer = modelAnswer;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public boolean isRandomizedQuestion() {
        return randomizedQuestion;
    }

    public void setRandomizedQuestion(boolean randomizedQuestion) {
        this.randomizedQuestion = randomizedQuestion;
    }

    public String getAnswerAsImages() {
        return answerAsImages;
    }

    public void setAnswerAsImages(String answerAsImages) {
        this.answerAsImages = answerAsImages;
    }


    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }


    public int getCorrectOptionID() {
        return correctOptionID;
    }

    public void setCorrectOptionID(int correctOptionID) {
        this.correctOptionID = correctOptionID;
    }

    public String getQuestionStyle() {
        return questionStyle;
    }

    public void setQuestionStyle(String questionStyle) {
        this.questionStyle = questionStyle;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public boolean isMemoQuestion() {
        return isMemoQuestion;
    }

    public void setMemoQuestion(boolean memoQuestion) {
        isMemoQuestion = memoQuestion;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }


    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    /**
     * Returns the held list itself, so any change a caller makes to it is also seen through this
     * object.
     */
    public List<ModelOptions> getOptionsList() {
        return optionsList;
    }

    /**
     * Stores the caller's list reference as given, so later edits to that list show through
     * getOptionsList.
     */
    public void setOptionsList(List<ModelOptions> optionsList) {
        this.optionsList = optionsList;
    }



}
