/*
 * Describes one section (its ID, title, description, number and list of course modules) that Gson
 * can fill from JSON and Android can pass between components as a Parcelable. Gson uses the
 * SerializedName keys, with the "modules" key feeding modulesList. writeToParcel flattens the
 * object, and CREATOR rebuilds it through the Parcel constructor, so those two must handle the
 * same fields in the same order.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSection<T> implements Parcelable {

    @SerializedName("sectionId")
    private int sectionId;

    @SerializedName("sectionTitle")
    private String sectionTitle;

    @SerializedName("sectionDescription")
    private String sectionDescription;

    @SerializedName("sectionNumber")
    private int sectionNumber;

    @SerializedName("modules")
    private List<ModelCourseModules> modulesList;

    public ModelSection(int sectionId, String sectionTitle, String sectionDescription, int sectionNumber, List<ModelCourseModules> modulesList) {
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.sectionDescription = sectionDescription;
        this.sectionNumber = sectionNumber;
        this.modulesList = modulesList;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them: int, string, string, int, then the
     * module list; a Parcel holds no field names, so swapping any two reads would misread every
     * later value.
     */
    protected ModelSection(Parcel in) {
        sectionId = in.readInt();
        sectionTitle = in.readString();
        sectionDescription = in.readString();
        sectionNumber = in.readInt();
        // Rebuilds each module through ModelCourseModules.CREATOR, so the module type must stay
        // Parcelable with a matching CREATOR.
        modulesList = in.createTypedArrayList(ModelCourseModules.CREATOR);
    }

    public static final Creator<ModelSection> CREATOR = new Creator<ModelSection>() {
        @Override
        public ModelSection createFromParcel(Parcel in) {
            return new ModelSection(in);
        }

        @Override
        public ModelSection[] newArray(int size) {
            return new ModelSection[size];
        }
    };

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }

    public void setSectionDescription(String sectionDescription) {
        this.sectionDescription = sectionDescription;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    public List<ModelCourseModules> getModulesList() {
        return modulesList;
    }

    public void setModulesList(List<ModelCourseModules> modulesList) {
        this.modulesList = modulesList;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeString(sectionTitle);
        dest.writeString(sectionDescription);
        dest.writeInt(sectionNumber);
        dest.writeTypedList(modulesList);
    }
}
