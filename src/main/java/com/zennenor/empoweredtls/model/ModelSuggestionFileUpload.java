package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of APIInterface.postMySuggestionFile: the suggestion as AddSuggestionActivity's
 * form holds it, the area being the spinner's chosen text.
 */
public class ModelSuggestionFileUpload {
    @SerializedName("suggestion")
    private String suggestion;
    @SerializedName("detailedDescription")
    private String detailedDescription;
    @SerializedName("contextualAreaofBusiness")
    private String contextualAreaofBusiness;

    public ModelSuggestionFileUpload(String suggestion, String detailedDescription, String contextualAreaofBusiness) {
        this.suggestion = suggestion;
        this.detailedDescription = detailedDescription;
        this.contextualAreaofBusiness = contextualAreaofBusiness;
    }
}
