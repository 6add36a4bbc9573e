package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the bundled currency list asset.
 */
public class ModelCurrency {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
