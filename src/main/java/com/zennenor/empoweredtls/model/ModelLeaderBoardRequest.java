/*
 * Holds leaderboard query values, a rank count, a configured column name and a house code, written
 * and read by Gson under the annotated keys.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelLeaderBoardRequest<T> {

    /**
     * Defaults to 0 if never set; the class does not check that it is positive.
     */
    @SerializedName("ranks")
    private int ranks;

    @SerializedName("configuredColumnName")
    private String configuredColumnName;

    @SerializedName("houseCode")
    private String houseCode;

    public int getRanks() {
        return ranks;
    }

    public void setRanks(int ranks) {
        this.ranks = ranks;
    }

    public String getConfiguredColumnName() {
        return configuredColumnName;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }
}
