package com.zennenor.empoweredtls.dialog;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a 400 reply to APIInterface.postILTAttendance on the OTP path, parsed with Gson.
 * Callers compare message case-insensitively with "duplicate" and "InvalidData".
 */
public class ModelAttendanceResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
