package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of connect/token. Every request's Authorization header is token_type, a space, then
 * access_token.
 */
public class ModelLoginResponse {
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("token_type")
    private String token_type;
    /**
     * Set locally from the HTTP status of the token call; not part of the JSON.
     */
    private int statusCode;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
