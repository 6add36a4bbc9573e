/*
 * Write-only password-reset payload: callers fill the six fields through setters and Gson
 * serializes them under the SerializedName keys; with no getters, the object is never read back in
 * code.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body only. Callers set every value encrypted with DataSecurity.EncryptServerBody, except
 * dob, which goes out as plain text.
 */
public class ModelNewPassword {
    /**
     * The JSON key comes from the SerializedName string, so renaming a Java field does not change
     * the request body.
     */
    @SerializedName("userID")
    private String userID;
    @SerializedName("organizationCode")
    private String organizationCode;
    @SerializedName("otp")
    private String otp;
    @SerializedName("newPassword")
    private String newPassword;
    /**
     * Sent as its own key next to newPassword; nothing here checks that the two values match.
     */
    @SerializedName("confirmPassword")
    private String confirmPassword;
    @SerializedName("dob")
    private String dob;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
