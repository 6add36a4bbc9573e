package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body only: the first and last moment of the month to fetch events for.
 */
public class ModelCalenderRequestBody<S, E> {
    @SerializedName("startDate")
    private S startDate;
    @SerializedName("endDate")
    private E endDate;

    public ModelCalenderRequestBody(S startDate, E endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
