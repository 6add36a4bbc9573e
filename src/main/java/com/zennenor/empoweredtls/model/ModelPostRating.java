/*
 * Request body for a course rating: callers fill it only through setters, and Gson writes each
 * field under its SerializedName key; every counter is a primitive int, so any counter left unset
 * goes out as 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of APIInterface.postRatingAndReview. For a rating of 1 to 5 the caller sets exactly
 * one of the five star counters to 1.
 */
public class ModelPostRating {
    /**
     * Stays 0 when setRatingId is not called, and the key is still written to the JSON.
     */
    @SerializedName("ratingId")
    private int ratingId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("reviewRating")
    private int reviewRating;
    @SerializedName("oneStar")
    private int oneStar;
    @SerializedName("twoStar")
    private int twoStar;
    @SerializedName("threeStar")
    private int threeStar;
    @SerializedName("fourStar")
    private int fourStar;
    @SerializedName("fiveStar")
    private int fiveStar;
    /**
     * Declared int, so a fractional average cannot be held; a caller must round or truncate before
     * calling setAverage.
     */
    @SerializedName("average")
    private int average;
    /**
     * The only field that can be null when unset; every other key always carries a number.
     */
    @SerializedName("reviewText")
    private String reviewText;

    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setReviewRating(int reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }
}
