/*
 * Gson-parsed calendar event: a title and the start moment as a string, which callers must parse
 * themselves.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCalenderEvents {
    /**
     * yyyy-MM-ddTHH:mm:ss
     */
    @SerializedName("start")
    private String start;
    @SerializedName("title")
    private String title;

    public String getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }
}
