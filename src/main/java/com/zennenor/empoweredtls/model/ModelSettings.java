/*
 * Holds the settings for one configurable column as Gson maps them from JSON: an ID, its
 * configured and changed names, flags for configured, mandatory and shown-in-report, a model
 * string and a field type string. The SerializedName keys sit on the fields, not on the accessors,
 * so renaming an accessor such as isConfigured leaves the JSON mapping intact.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSettings<T> {

    @SerializedName("id")
    private int id;
    @SerializedName("configuredColumnName")
    private String configuredColumnName;
    @SerializedName("changedColumnName")
    private String changedColumnName;
    /**
     * The three flags are primitive booleans, so any of them absent from the JSON reads as false;
     * for example, a column with no isMandatory key counts as not mandatory.
     */
    @SerializedName("isConfigured")
    private boolean isConfigured;
    @SerializedName("isMandatory")
    private boolean isMandatory;
    @SerializedName("isShowInReport")
    private boolean isShowInReport;
    @SerializedName("configuredColumnModel")
    private String configuredColumnModel;
    /**
     * The field type arrives as a plain string and is not checked against any fixed set here.
     */
    @SerializedName("fieldType")
    private String fieldType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConfiguredColumnName() {
        return configuredColumnName;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }

    public String getChangedColumnName() {
        return changedColumnName;
    }

    public void setChangedColumnName(String changedColumnName) {
        this.changedColumnName = changedColumnName;
    }

    public boolean isConfigured() {
        return isConfigured;
    }

    public void setConfigured(boolean configured) {
        isConfigured = configured;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public boolean isShowInReport() {
        return isShowInReport;
    }

    public void setShowInReport(boolean showInReport) {
        isShowInReport = showInReport;
    }

    public String getConfiguredColumnModel() {
        return configuredColumnModel;
    }

    public void setConfiguredColumnModel(String configuredColumnModel) {
        this.configuredColumnModel = configuredColumnModel;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }
}
