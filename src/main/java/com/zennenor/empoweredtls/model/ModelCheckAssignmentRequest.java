/*
 * Request body that filters and pages an assignment query by assignment, course, status and user.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body only. Null strings are left out of the JSON.
 */
public class ModelCheckAssignmentRequest {
    /**
     * Unlike the strings, the int fields are always written, so one that is never set goes out as
     * 0.
     */
    @SerializedName("assignmentId")
    private int assignmentId;
    @SerializedName("courseId")
    private int courseId;
    /**
     * The class sets no default page size, so a caller that skips setPageSize sends 0.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("status")
    private String status;
    @SerializedName("userId")
    private String userId;

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
