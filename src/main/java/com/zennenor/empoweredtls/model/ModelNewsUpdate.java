package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One news item. imagePath and videoPath are relative paths; callers treat null, "" and "null"
 * alike as no media.
 */
public class ModelNewsUpdate {
    @SerializedName("headline")
    private String headline;
    @SerializedName("detailDescription")
    private String detailDescription;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("videoPath")
    private String videoPath;

    public String getHeadline() {
        return headline;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
