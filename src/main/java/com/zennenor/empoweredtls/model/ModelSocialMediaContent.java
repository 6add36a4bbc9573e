/*
 * Holds one string that Gson reads from the JSON key "socialfile" into the socialUrl field.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSocialMediaContent {

    @SerializedName("socialfile")
    private String socialUrl;

    public String getSocialUrl() {
        return socialUrl;
    }

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }
}
