package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelJobAidRole {
    @SerializedName("title")
    private String title;
    @SerializedName("userName")
    private String userName;
    /**
     * File path appended to ServiceClass.getPublicUrlSecond(). The part after the last "/" is the
     * file name.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("fileType")
    private String fileType;

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getFileType() {
        return fileType;
    }
}
