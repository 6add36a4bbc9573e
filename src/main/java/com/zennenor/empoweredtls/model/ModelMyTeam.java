package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One team member from APIInterface.getMyTeam. userId and changedUserRole are passed on as String
 * intent extras, so both stay Strings.
 */
public class ModelMyTeam {
    @SerializedName("userId")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("changedUserRole")
    private String changedUserRole;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getChangedUserRole() {
        return changedUserRole;
    }
}
