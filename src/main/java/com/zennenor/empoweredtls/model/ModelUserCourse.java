/*
 * Maps one course entry from a JSON response through Gson, matching each field to its
 * @SerializedName key. Missing keys leave ints and floats at 0, booleans false and strings null.
 * So a courseFee or courseRating of 0 cannot be told apart from a missing one. The class is a
 * plain holder: its getters and setters only read and write the fields, with no checks and no
 * derived values.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserCourse<T> {
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("title")
    private String title;
    @SerializedName("mission")
    private String mission;
    @SerializedName("description")
    private String description;

    @SerializedName("thumbnailPath")
    private String thumbnailPath;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("code")
    private String code;
    /**
     * courseFee is a float, and currency is a separate string that nothing here uses to format or
     * convert the amount. A float holds fractional amounts only approximately, so 19.99 is stored
     * as the nearest float value.
     */
    @SerializedName("courseFee")
    private float courseFee;
    @SerializedName("currency")
    private String currency;
    @SerializedName("courseType")
    private String courseType;
    /**
     * Declared int, so Gson rejects a fractional JSON number for these day and module counts
     * instead of rounding it.
     */
    @SerializedName("completionPeriodDays")
    private int completionPeriodDays;
    /**
     * Gson fills a field only when its key string matches the JSON key exactly, so
     * courseCreationdDays and subCaegoryId must stay spelled as they are here.
     */
    @SerializedName("courseCreationdDays")
    private int courseCreationdDays;
    @SerializedName("numberofModules")
    private int numberofModules;
    /**
     * status is a String here, so any value the server sends is kept as text, and a missing key
     * gives null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("subCaegoryId")
    private int subCaegoryId;
    /**
     * Gson expects true or false (or the strings "true"/"false") for these primitive booleans. A
     * JSON number such as 1 makes deserialization fail.
     */
    @SerializedName("isCertificateIssued")
    private boolean isCertificateIssued;
    @SerializedName("isFeedback")
    private boolean isFeedback;
    @SerializedName("isAssessment")
    private boolean isAssessment;
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;
    /**
     * A float, so a fractional rating is kept; a missing key reads as 0.0.
     */
    @SerializedName("courseRating")
    private float courseRating;
    /**
     * Start and completion dates stay raw strings with no parsing. A course with no completion
     * date simply has null here.
     */
    @SerializedName("courseStartDate")
    private String courseStartDate;
    @SerializedName("courseCompleteDate")
    private String courseCompleteDate;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMission() {
        return mission;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(float courseFee) {
        this.courseFee = courseFee;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getCompletionPeriodDays() {
        return completionPeriodDays;
    }

    public void setCompletionPeriodDays(int completionPeriodDays) {
        this.completionPeriodDays = completionPeriodDays;
    }

    public int getCourseCreationdDays() {
        return courseCreationdDays;
    }

    public void setCourseCreationdDays(int courseCreationdDays) {
        this.courseCreationdDays = courseCreationdDays;
    }

    public int getNumberofModules() {
        return numberofModules;
    }

    public void setNumberofModules(int numberofModules) {
        this.numberofModules = numberofModules;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCaegoryId() {
        return subCaegoryId;
    }

    public void setSubCaegoryId(int subCaegoryId) {
        this.subCaegoryId = subCaegoryId;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public void setCourseRating(float courseRating) {
        this.courseRating = courseRating;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The getter and setter names drop the "is" prefix of the field name. Gson reads and writes
     * the fields directly, so these names do not affect the JSON.
     */
    public boolean isFeedback() {
        return isFeedback;
    }

    public void setFeedback(boolean feedback) {
        isFeedback = feedback;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public void setAssessment(boolean assessment) {
        isAssessment = assessment;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public void setPreAssessment(boolean preAssessment) {
        isPreAssessment = preAssessment;
    }

    public boolean isCertificateIssued() {
        return isCertificateIssued;
    }

    public void setCertificateIssued(boolean certificateIssued) {
        isCertificateIssued = certificateIssued;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public String getCourseCompleteDate() {
        return courseCompleteDate;
    }

    public void setCourseCompleteDate(String courseCompleteDate) {
        this.courseCompleteDate = courseCompleteDate;
    }
}
