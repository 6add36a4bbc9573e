package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of APIInterface.getOrganizationDetails. logoPath is an absolute URL, loaded as is.
 */
public class ModelOrganizationData {
    @SerializedName("logoPath")
    private String logoPath;

    public String getLogoPath() {
        return logoPath;
    }
}
