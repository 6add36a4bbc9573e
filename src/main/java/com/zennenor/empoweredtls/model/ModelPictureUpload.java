package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of APIInterface.uploadProfilePicture, built by ProfilePictureDialog: the picked
 * picture as Base64 PNG text.
 */
public class ModelPictureUpload {
    @SerializedName("profilePicture")
    private String profilePicture;

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }
}
