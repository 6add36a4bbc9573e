/*
 * Holds one reward entry mapped by Gson: earnedPoint is a boxed Integer left null when its key is
 * absent, and rewardDate stays an unparsed string.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRewardList {

    @SerializedName("earnedPoint")
    private Integer earnedPoint;

    @SerializedName("rewardDate")
    private String rewardDate;

    public Integer getEarnedPoint() {
        return earnedPoint;
    }

    public void setEarnedPoint(Integer earnedPoint) {
        this.earnedPoint = earnedPoint;
    }

    public String getRewardDate() {
        return rewardDate;
    }

    public void setRewardDate(String rewardDate) {
        this.rewardDate = rewardDate;
    }
}
