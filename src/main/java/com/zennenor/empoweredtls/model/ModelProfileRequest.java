/*
 * Wraps one string that Gson reads from or writes to the upper-case JSON key ID.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProfileRequest<T> {
    @SerializedName("ID")
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
