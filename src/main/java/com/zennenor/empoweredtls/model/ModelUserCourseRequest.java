/*
 * The request body is write-only: it is filled through setters and serialized by Gson. Unset
 * fields go out as Java defaults, so page and pageSize are 0 and showCatalogue is false, while
 * Gson by default leaves out an unset userId.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of APIInterface.getUserCourses. userId is the team member's id as a String.
 */
public class ModelUserCourseRequest {
    @SerializedName("userId")
    private String userId;
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("showCatalogue")
    private boolean showCatalogue;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShowCatalogue(boolean showCatalogue) {
        this.showCatalogue = showCatalogue;
    }
}
