/*
 * Holds one module's schedule options as Gson reads them: the module id, name, description, a
 * nominated flag, a list of schedule details and a separate single details object under its own
 * key for the registered case. Getters return the stored list and object references, so changes
 * made through them alter this instance.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelILTSchedule<T> {

    @SerializedName("moduleID")
    private int moduleID;

    @SerializedName("moduleName")
    private String moduleName;

    @SerializedName("moduleDescription")
    private String moduleDescription;

    @SerializedName("isNominated")
    private boolean isNominated;

    /**
     * Null when the JSON omits the key, while an empty JSON array gives an empty list, so callers
     * need to handle both.
     */
    @SerializedName("apiRequestScheduleDetails")
    private List<ModelRequestScheduleDetails> requestScheduleDetailsList;

    /**
     * A single object rather than a list, and it stays null when its key is absent.
     */
    @SerializedName("apiRequestScheduleDetailsForRegistered")
    private ModelRequestScheduleDetailsForRegistered requestScheduleDetailsForRegistered;

    public int getModuleID() {
        return moduleID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleDescription() {
        return moduleDescription;
    }

    public void setModuleDescription(String moduleDescription) {
        this.moduleDescription = moduleDescription;
    }

    public boolean isNominated() {
        return isNominated;
    }

    public void setNominated(boolean nominated) {
        isNominated = nominated;
    }

    public List<ModelRequestScheduleDetails> getRequestScheduleDetailsList() {
        return requestScheduleDetailsList;
    }

    public void setRequestScheduleDetailsList(List<ModelRequestScheduleDetails> requestScheduleDetailsList) {
        this.requestScheduleDetailsList = requestScheduleDetailsList;
    }

    public ModelRequestScheduleDetailsForRegistered getRequestScheduleDetailsForRegistered() {
        return requestScheduleDetailsForRegistered;
    }

    public void setRequestScheduleDetailsForRegistered(ModelRequestScheduleDetailsForRegistered requestScheduleDetailsForRegistered) {
        this.requestScheduleDetailsForRegistered = requestScheduleDetailsForRegistered;
    }
}
