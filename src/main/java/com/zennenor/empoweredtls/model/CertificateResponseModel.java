/*
 * Maps a certificate record from JSON through Gson's @SerializedName keys: course and user ids,
 * course title, percentage, result, completion date, certificate image name, user name,
 * department, position, image path, authority name and designation. Only certificateImageName has
 * a setter; the other fields are read through getters once Gson fills them.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class CertificateResponseModel {
    /**
     * The first eight fields are package-private, so other classes in the model package can access
     * them directly, unlike the five private ones below.
     */
    @SerializedName("courseId")
    int courseId;

    @SerializedName("userId")
    int userId;

    @SerializedName("courseTitle")
    String courseTitle;

    /**
     * percentage is an int, so Gson rejects a fractional JSON number such as 82.5 instead of
     * rounding it.
     */
    @SerializedName("percentage")
    int percentage;

    @SerializedName("assessmentResult")
    String assessmentResult;

    @SerializedName("completionDate")
    String completionDate;

    @SerializedName("certificateImageName")
    String certificateImageName;

    @SerializedName("userName")
    String userName;

    @SerializedName("department")
    private String department;

    @SerializedName("position")
    private String position;

    @SerializedName("imagePath")
    private String imagePath;


    @SerializedName("authorityName")
    private String authorityName;
    @SerializedName("designation")
    private String designation;


    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCertificateImageName() {
        return certificateImageName;
    }

    public void setCertificateImageName(String certificateImageName) {
        this.certificateImageName = certificateImageName;
    }

    public String getDepartment() {
        return department;
    }

    public String getPosition() {
        return position;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDesignation() {return designation; }

    public String getAuthorityName() {
        return authorityName;
    }
}
