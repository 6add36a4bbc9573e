/*
 * Gson fills one String field, and the getter returns the HTML exactly as it arrived, so any
 * rendering happens in the caller.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of APIInterface.getTermsCondition. The description is HTML.
 */
public class ModelTerms {
    @SerializedName("licenseAgreementDescription")
    private String licenseAgreementDescription;

    public String getLicenseAgreementDescription() {
        return licenseAgreementDescription;
    }
}
