package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One notification. type is compared without a null check, so it must be present. For a course,
 * url holds "course/" followed by the course id.
 */
public class ModelNotification {
    @SerializedName("id")
    private int id;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("isRead")
    private boolean isRead;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return isRead;
    }
}
