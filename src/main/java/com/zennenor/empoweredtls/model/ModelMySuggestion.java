package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of APIInterface.getMySuggestion. The values are dropped into HTML format strings, so
 * any markup they hold is rendered.
 */
public class ModelMySuggestion {
    @SerializedName("contextualAreaofBusiness")
    private String contextualAreaofBusiness;
    @SerializedName("detailedDescription")
    private String detailedDescription;
    @SerializedName("status")
    private String status;

    public String getContextualAreaofBusiness() {
        return contextualAreaofBusiness;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public String getStatus() {
        return status;
    }
}
