/*
 * Request body for a password change, carrying the current password and the new one twice. It has
 * setters only, and under Gson's defaults any field left unset is omitted from the JSON.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body only. Callers set each value already encrypted with DataSecurity.EncryptServerBody.
 */
public class ModelChangePassword {
    @SerializedName("currentPassword")
    private String currentPassword;
    @SerializedName("newPassword")
    private String newPassword;
    @SerializedName("repeatPassword")
    private String repeatPassword;

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }
}
