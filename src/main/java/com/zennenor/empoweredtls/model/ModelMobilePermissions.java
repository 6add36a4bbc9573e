/*
 * One permission flag decoded by Gson: a code paired with whether access is granted, which stays
 * false when the key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelMobilePermissions {
    /**
     * For example ilta, the classroom-training permission.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("access")
    private boolean access;

    public String getCode() {
        return code;
    }

    public boolean getAccess() {
        return access;
    }
}
