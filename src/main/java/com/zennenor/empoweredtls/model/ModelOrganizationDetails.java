/*
 * Holds four strings that Gson reads from the JSON keys customerCode, subOrgValue, theme and
 * logoname. Each is null when its key is missing, and each getter returns the value unchanged
 * without parsing or validating it.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOrganizationDetails<T> {

    @SerializedName("customerCode")
    private String customerCode;
    @SerializedName("subOrgValue")
    private String subOrgValue;
    @SerializedName("theme")
    private String theme;
    /**
     * The key is all lower case, and Gson matches keys by exact case, so a payload that sends
     * logoName leaves this field null.
     */
    @SerializedName("logoname")
    private String logoname;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getSubOrgValue() {
        return subOrgValue;
    }

    public void setSubOrgValue(String subOrgValue) {
        this.subOrgValue = subOrgValue;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getLogoname() {
        return logoname;
    }

    public void setLogoname(String logoname) {
        this.logoname = logoname;
    }
}
