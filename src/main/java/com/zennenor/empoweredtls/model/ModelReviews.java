package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One review inside ModelRatingNReviewMaster. date is shown as received.
 */
public class ModelReviews {
    @SerializedName("useName")
    private String useName;
    @SerializedName("date")
    private String date;
    @SerializedName("reviewText")
    private String reviewText;
    /**
     * Boxed and fractional; the adapter takes intValue(), so 3.9 shows as 3 stars.
     */
    @SerializedName("reviewRating")
    private Float reviewRating;

    public String getUseName() {
        return useName;
    }

    public String getDate() {
        return date;
    }

    public String getReviewText() {
        return reviewText;
    }

    public Float getReviewRating() {
        return reviewRating;
    }
}
