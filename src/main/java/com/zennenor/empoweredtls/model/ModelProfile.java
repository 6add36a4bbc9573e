/*
 * Gson decodes a profile reply into these fields by their SerializedName keys. Every field has
 * only a getter except userId, whose setter lets a caller overwrite the received value in place,
 * so after setUserId every later getUserId call on that instance returns the new value rather than
 * the received one. id is the sole primitive and reads 0 when its key is absent; all other fields
 * are Strings that stay null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of the signed-in user (APIInterface.getUserDetails) or of a team member
 * (APIInterface.getUserByID). emailId, mobileNumber, reportsTo and, in the user's own profile,
 * userId arrive encrypted; callers decrypt them with DataSecurity.DecryptServerResponce, so they
 * are held as the plain Strings received.
 */
public class ModelProfile {
    /**
     * Numeric record id, separate from the String userId below; the two come from different keys.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("userName")
    private String userName;
    /**
     * The one mutable field: setUserId replaces it, so what getUserId returns depends on whether a
     * caller has already swapped the value.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("roleName")
    private String roleName;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("reportsTo")
    private String reportsTo;
    @SerializedName("business")
    private String business;
    /**
     * Java accepts group as an identifier; the SerializedName fixes the JSON key whatever the
     * field is called.
     */
    @SerializedName("group")
    private String group;
    @SerializedName("area")
    private String area;
    @SerializedName("location")
    private String location;
    /**
     * The twelve configurationColumn fields map one to one onto the keys configurationColumn1
     * through configurationColumn12; this class gives them no label or type, so each holds
     * whatever String the reply carries.
     */
    @SerializedName("configurationColumn1")
    private String configurationColumn1;
    @SerializedName("configurationColumn2")
    private String configurationColumn2;
    @SerializedName("configurationColumn3")
    private String configurationColumn3;
    @SerializedName("configurationColumn4")
    private String configurationColumn4;
    @SerializedName("configurationColumn5")
    private String configurationColumn5;
    @SerializedName("configurationColumn6")
    private String configurationColumn6;
    @SerializedName("configurationColumn7")
    private String configurationColumn7;
    @SerializedName("configurationColumn8")
    private String configurationColumn8;
    @SerializedName("configurationColumn9")
    private String configurationColumn9;
    @SerializedName("configurationColumn10")
    private String configurationColumn10;
    @SerializedName("configurationColumn11")
    private String configurationColumn11;
    @SerializedName("configurationColumn12")
    private String configurationColumn12;
    /**
     * currency and timeZone are kept as raw Strings; nothing here checks them as codes or zone
     * ids.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("timeZone")
    private String timeZone;

    /**
     * Returns 0 when the reply has no id key, since the field is a primitive int.
     */
    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Replaces the stored value without any check; null is accepted and then returned by
     * getUserId.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getReportsTo() {
        return reportsTo;
    }

    public String getBusiness() {
        return business;
    }

    public String getGroup() {
        return group;
    }

    public String getArea() {
        return area;
    }

    public String getLocation() {
        return location;
    }

    public String getConfigurationColumn1() {
        return configurationColumn1;
    }

    public String getConfigurationColumn2() {
        return configurationColumn2;
    }

    public String getConfigurationColumn3() {
        return configurationColumn3;
    }

    public String getConfigurationColumn4() {
        return configurationColumn4;
    }

    public String getConfigurationColumn5() {
        return configurationColumn5;
    }

    public String getConfigurationColumn6() {
        return configurationColumn6;
    }

    public String getConfigurationColumn7() {
        return configurationColumn7;
    }

    public String getConfigurationColumn8() {
        return configurationColumn8;
    }

    public String getConfigurationColumn9() {
        return configurationColumn9;
    }

    public String getConfigurationColumn10() {
        return configurationColumn10;
    }

    public String getConfigurationColumn11() {
        return configurationColumn11;
    }

    public String getConfigurationColumn12() {
        return configurationColumn12;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
