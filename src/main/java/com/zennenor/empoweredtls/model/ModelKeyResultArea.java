/*
 * Carries one key result area record that Gson decodes from JSON keys matching the SerializedName
 * values; it exposes only getters, so a field stays null when its key is missing.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelKeyResultArea {
    @SerializedName("keyResultAreaDescription")
    private String keyResultAreaDescription;
    @SerializedName("additionalDescription")
    private String additionalDescription;
    @SerializedName("userName")
    private String userName;
    /**
     * yyyy-MM-ddTHH:mm:ss
     */
    @SerializedName("modifiedDate")
    private String modifiedDate;

    public String getKeyResultAreaDescription() {
        return keyResultAreaDescription;
    }

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the raw timestamp text as received; nothing here parses it.
     */
    public String getModifiedDate() {
        return modifiedDate;
    }
}
