/*
 * Holds one job-responsibilities record that Gson fills by the serialized key names; it has
 * getters and no setters, so its values come only from deserialization, and an absent key leaves
 * its field null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelJobResponsibilities {
    @SerializedName("jobDescription")
    private String jobDescription;
    @SerializedName("additionalDescription")
    private String additionalDescription;
    @SerializedName("user")
    private String user;
    /**
     * yyyy-MM-ddTHH:mm:ss
     */
    @SerializedName("modifiedDate")
    private String modifiedDate;

    public String getJobDescription() {
        return jobDescription;
    }

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public String getUser() {
        return user;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }
}
