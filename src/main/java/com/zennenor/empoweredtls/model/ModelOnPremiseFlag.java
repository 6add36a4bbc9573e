/*
 * Carries one boolean that Gson reads from the JSON key onPremise, and it stays false when that
 * key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOnPremiseFlag<T> {
    @SerializedName("onPremise")
    private boolean onPremise;

    public boolean isOnPremise() {
        return onPremise;
    }

    public void setOnPremise(boolean onPremise) {
        this.onPremise = onPremise;
    }
}
