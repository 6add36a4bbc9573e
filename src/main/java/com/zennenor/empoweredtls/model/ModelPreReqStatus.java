package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of APIInterface.getPreRequisiteStatus. courseStatus is compared without a null check.
 */
public class ModelPreReqStatus {
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("courseStatus")
    private String courseStatus;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseStatus() {
        return courseStatus;
    }
}
