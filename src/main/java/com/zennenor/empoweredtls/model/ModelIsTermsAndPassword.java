/*
 * Pairs two flags, whether terms were accepted and whether the password was modified, under the
 * annotated JSON keys; the constructor requires both values and setters can change either later.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelIsTermsAndPassword<T> {

    @SerializedName("termsConditionsAccepted")
    private boolean termsConditionsAccepted;

    @SerializedName("isPasswordModified")
    private boolean isPasswordModified;

    /**
     * No no-arg constructor is declared, so every instance built in code must state both flags.
     */
    public ModelIsTermsAndPassword(boolean termsConditionsAccepted, boolean isPasswordModified) {
        this.termsConditionsAccepted = termsConditionsAccepted;
        this.isPasswordModified = isPasswordModified;
    }

    public boolean isTermsConditionsAccepted() {
        return termsConditionsAccepted;
    }

    public void setTermsConditionsAccepted(boolean termsConditionsAccepted) {
        this.termsConditionsAccepted = termsConditionsAccepted;
    }

    public boolean isPasswordModified() {
        return isPasswordModified;
    }

    public void setPasswordModified(boolean passwordModified) {
        isPasswordModified = passwordModified;
    }
}
