/*
 * One leaderboard row decoded by Gson; rank and totalPoint are primitive ints, so a missing or
 * null key leaves them at 0, while the two Strings stay null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelLeaderBoard {
    @SerializedName("userName")
    private String userName;
    @SerializedName("rank")
    private int rank;
    @SerializedName("totalPoint")
    private int totalPoint;
    /**
     * Relative to ServiceClass.getPublicUrl().
     */
    @SerializedName("profilePicture")
    private String profilePicture;

    public String getUserName() {
        return userName;
    }

    public int getRank() {
        return rank;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
