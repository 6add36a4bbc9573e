/*
 * Holds eight values that Gson fills from the JSON keys named in the @SerializedName annotations,
 * and moves them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel share one fixed field order: id, versionCode, versionName, releaseNote,
 * priorityLevel, appLink, uploadedBy, pointingLink. CREATOR rebuilds instances from a parcel
 * through that constructor. The getters and setters only read or replace single fields.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelVersionHistory<T> implements Parcelable {

    /**
     * Values are read by position, not by name, so this order must match writeToParcel exactly. If
     * an int and a String swap places, later fields are read from the wrong bytes.
     */
    protected ModelVersionHistory(Parcel in) {
        id = in.readInt();
        versionCode = in.readString();
        versionName = in.readString();
        releaseNote = in.readString();
        priorityLevel = in.readInt();
        appLink = in.readString();
        uploadedBy = in.readString();
        pointingLink = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field to rebuild objects. It is
     * declared with the raw type, so it yields ModelVersionHistory without a type argument.
     */
    public static final Creator<com.zennenor.empoweredtls.model.ModelVersionHistory> CREATOR = new Creator<com.zennenor.empoweredtls.model.ModelVersionHistory>() {
        @Override
        public com.zennenor.empoweredtls.model.ModelVersionHistory createFromParcel(Parcel in) {
            return new com.zennenor.empoweredtls.model.ModelVersionHistory(in);
        }

        @Override
        public com.zennenor.empoweredtls.model.ModelVersionHistory[] newArray(int size) {
            return new com.zennenor.empoweredtls.model.ModelVersionHistory[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gson maps by the annotation value, so a Java field can be renamed as long as the annotation
     * string stays the same.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("versionCode")
    private String versionCode;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("releaseNote")
    private String releaseNote;

    @SerializedName("priorityLevel")
    private int priorityLevel;

    @SerializedName("appLink")
    private String appLink;

    @SerializedName("uploadedBy")
    private String uploadedBy;

    @SerializedName("pointingLink")
    private String pointingLink;


    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public String getPointingLink() {
        return pointingLink;
    }

    public void setPointingLink(String pointingLink) {
        this.pointingLink = pointingLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor: int, four strings, int, then two
        // strings in between as listed there.
        dest.writeInt(id);
        dest.writeString(versionCode);
        dest.writeString(versionName);
        dest.writeString(releaseNote);
        dest.writeInt(priorityLevel);
        dest.writeString(appLink);
        dest.writeString(uploadedBy);
        dest.writeString(pointingLink);
    }
}
