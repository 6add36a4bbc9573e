/*
 * Gson decodes one publication into five Strings under their SerializedName keys; with getters
 * only, each value is exactly the text received, or null when its key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One publication. icon is relative to the gadget client's base URL and file relative to
 * ServiceClass.BASE_URL.
 */
public class ModelPublication {
    @SerializedName("publication")
    private String publication;
    /**
     * Kept as text, so any date formatting is left to the caller.
     */
    @SerializedName("publishedDate")
    private String publishedDate;
    @SerializedName("volumeNumber")
    private String volumeNumber;
    @SerializedName("icon")
    private String icon;
    @SerializedName("file")
    private String file;

    public String getPublication() {
        return publication;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getVolumeNumber() {
        return volumeNumber;
    }

    public String getIcon() {
        return icon;
    }

    public String getFile() {
        return file;
    }
}
