package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One page of an authored module. content is HTML.
 */
public class ModuleAuthoringDetails {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
