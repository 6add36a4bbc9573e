/*
 * Gson-parsed assignment with a plain name and an HTML description. Neither field can be set after
 * parsing.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssignmentResponse {
    @SerializedName("name")
    private String name;
    /**
     * HTML, loaded into a WebView as is.
     */
    @SerializedName("description")
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
