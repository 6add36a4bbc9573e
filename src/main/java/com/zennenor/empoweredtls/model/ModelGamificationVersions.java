package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelGamificationVersions {
    /**
     * Must parse as a float.
     */
    @SerializedName("version")
    private String version;
    /**
     * Absolute URL of the package zip.
     */
    @SerializedName("file")
    private String file;

    public String getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }
}
