package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of APIInterface.getUserConfiguration, kept in SessionStore. userRole and emailId arrive
 * encrypted; callers decrypt them with DataSecurity.DecryptServerResponce, so they are held as the
 * plain Strings received. lastLoggedInTime is shown as received.
 */
public class ModelUserDetails {
    @SerializedName("userName")
    private String userName;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("profilePictureFullPath")
    private String profilePictureFullPath;
    @SerializedName("lastLoggedInTime")
    private String lastLoggedInTime;

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getProfilePictureFullPath() {
        return profilePictureFullPath;
    }

    public String getLastLoggedInTime() {
        return lastLoggedInTime;
    }
}
