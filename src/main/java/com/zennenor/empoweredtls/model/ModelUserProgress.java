/*
 * Holds a user's course-progress summary read from JSON by Gson: three counts and three matching
 * percentages. The counts and percentages are stored separately, exactly as the server sends them.
 * Nothing here calculates a percentage from the counts, or checks that the values agree or add up
 * to any total.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserProgress<T> {
    /**
     * Ints that default to 0 when their key is missing. An object with every count at 0 may
     * therefore mean zero counts or missing keys.
     */
    @SerializedName("notStartedCount")
    private int notStartedCount;
    @SerializedName("inprogressCount")
    private int inprogressCount;
    @SerializedName("completedCount")
    private int completedCount;
    /**
     * Floats, so fractional percentages such as 33.3 are kept. A missing key leaves 0.0, with no
     * rounding here.
     */
    @SerializedName("inprogressCountPercentage")
    private float inprogressCountPercentage;
    @SerializedName("completedCountPercentage")
    private float completedCountPercentage;
    @SerializedName("notStartedCountPercentage")
    private float notStartedCountPercentage;

    public int getInprogressCount() {
        return inprogressCount;
    }

    public void setInprogressCount(int inprogressCount) {
        this.inprogressCount = inprogressCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public int getNotStartedCount() {
        return notStartedCount;
    }

    public void setNotStartedCount(int notStartedCount) {
        this.notStartedCount = notStartedCount;
    }

    public float getInprogressCountPercentage() {
        return inprogressCountPercentage;
    }

    public void setInprogressCountPercentage(float inprogressCountPercentage) {
        this.inprogressCountPercentage = inprogressCountPercentage;
    }

    public float getCompletedCountPercentage() {
        return completedCountPercentage;
    }

    public void setCompletedCountPercentage(float completedCountPercentage) {
        this.completedCountPercentage = completedCountPercentage;
    }

    public float getNotStartedCountPercentage() {
        return notStartedCountPercentage;
    }

    public void setNotStartedCountPercentage(float notStartedCountPercentage) {
        this.notStartedCountPercentage = notStartedCountPercentage;
    }
}
