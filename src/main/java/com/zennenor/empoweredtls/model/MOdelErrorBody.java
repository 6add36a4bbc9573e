/*
 * Gson holder for an error reply body, of which only the message key is read.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class MOdelErrorBody {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
