/*
 * The request carries three String values for OTP verification and has no getters. Gson by default
 * leaves out any field that is still null, so a setter that is never called drops that key from
 * the body.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body only. Callers set each value encrypted with DataSecurity.EncryptServerBody.
 */
public class ModelVerifyOTP {
    @SerializedName("userID")
    private String userID;
    @SerializedName("organizationCode")
    private String organizationCode;
    @SerializedName("otp")
    private String otp;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
