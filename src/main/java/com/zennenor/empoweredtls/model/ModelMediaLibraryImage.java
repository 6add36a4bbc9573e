package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelMediaLibraryImage {
    /**
     * Relative to the gadget client's base URL, which ends in "/".
     */
    @SerializedName("filePath")
    private String filePath;
    /**
     * The extension: png, jpg, jpeg, mp3 or mp4.
     */
    @SerializedName("fileType")
    private String fileType;

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }
}
