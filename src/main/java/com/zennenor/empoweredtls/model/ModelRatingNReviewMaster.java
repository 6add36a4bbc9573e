package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of APIInterface.getRatingAndReviews. The adapter reads the review list without a null
 * check, so it must be present (an empty array is fine).
 */
public class ModelRatingNReviewMaster {
    /**
     * Shown after a star sign, e.g. 4.5 shows as "★4.5".
     */
    @SerializedName("average")
    private float average;
    @SerializedName("modelReviewsList")
    private List<ModelReviews> modelReviewsList;

    public float getAverage() {
        return average;
    }

    public List<ModelReviews> getModelReviewsList() {
        return modelReviewsList;
    }
}
