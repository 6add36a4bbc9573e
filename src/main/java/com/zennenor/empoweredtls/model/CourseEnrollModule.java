/*
 * Gson-parsed reply that holds a single string read from the key value.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class CourseEnrollModule {

    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
