/*
 * Carries one flag read from JSON. If the key is missing, Gson leaves it false, so a missing value
 * reads the same as not accepted.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTermsAndConditionsResponse<T>{
    @SerializedName("termsConditionsAccepted")
    private boolean termsConditionsAccepted;

    public boolean isTermsConditionsAccepted() {
        return termsConditionsAccepted;
    }

    public void setTermsConditionsAccepted(boolean termsConditionsAccepted) {
        this.termsConditionsAccepted = termsConditionsAccepted;
    }
}
