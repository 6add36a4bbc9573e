package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body only. Callers set both values already encrypted with
 * DataSecurity.EncryptServerBody.
 */
public class ModelForgotPasswordRequest {
    @SerializedName("userId")
    private String userId;
    @SerializedName("orgCode")
    private String orgCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
