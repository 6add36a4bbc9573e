/*
 * Request body holding one user id, which Gson writes under the key UserID as a string. A null id
 * is left out of the JSON by default.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserProgressRequest {

    @SerializedName("UserID")
    private String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
