/*
 * Holds the JSON key "value" in a String field named isCourseExpired; the text is returned as
 * received, not converted to a boolean.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelExpiredCoursesResponse {

    @SerializedName("value")
    private String isCourseExpired;

    public String getIsCourseExpired() {
        return isCourseExpired;
    }

    public void setIsCourseExpired(String isCourseExpired) {
        this.isCourseExpired = isCourseExpired;
    }
}
