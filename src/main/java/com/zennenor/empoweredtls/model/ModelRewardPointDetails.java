/*
 * Gson fills a description and a point total; totalPoint is a primitive int, so a missing or null
 * value reads as 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of APIInterface.getRewardPointsDetails.
 */
public class ModelRewardPointDetails {
    @SerializedName("description")
    private String description;
    @SerializedName("totalPoint")
    private int totalPoint;

    public String getDescription() {
        return description;
    }

    public int getTotalPoint() {
        return totalPoint;
    }
}
