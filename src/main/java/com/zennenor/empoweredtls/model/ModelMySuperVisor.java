/*
 * Gson maps three supervisor JSON keys onto private String fields that only getters expose, so no
 * code can change a decoded instance, and absent keys read back as null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of APIInterface.getMySupervisor. profilePictureFullPath is an absolute URL, loaded as is.
 */
public class ModelMySuperVisor {
    @SerializedName("name")
    private String name;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("profilePictureFullPath")
    private String profilePictureFullPath;

    public String getName() {
        return name;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getProfilePictureFullPath() {
        return profilePictureFullPath;
    }
}
