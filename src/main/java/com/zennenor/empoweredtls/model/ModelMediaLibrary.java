/*
 * Holds one media album's id, name and show-to-all flag, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * use the same order, an int, a String, then a byte for the flag, and must be changed together.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelMediaLibrary<T> implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("albumName")
    private String albumName;

    @SerializedName("showToAll")
    private boolean showToAll;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public boolean isShowToAll() {
        return showToAll;
    }

    public void setShowToAll(boolean showToAll) {
        this.showToAll = showToAll;
    }

    /**
     * The only declared constructor, so code outside this package and its subclasses cannot create
     * an instance with new.
     */
    protected ModelMediaLibrary(Parcel in) {
        this.id = in.readInt();
        this.albumName = in.readString();
        this.showToAll = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.albumName);
        // True is written as byte 1 and read back as true because the constructor tests for
        // nonzero.
        dest.writeByte(this.showToAll ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this field by the name CREATOR when rebuilding an album from a Parcel.
     */
    public static final Creator<ModelMediaLibrary> CREATOR = new Creator<ModelMediaLibrary>() {
        @Override
        public ModelMediaLibrary createFromParcel(Parcel source) {
            return new ModelMediaLibrary(source);
        }

        @Override
        public ModelMediaLibrary[] newArray(int size) {
            return new ModelMediaLibrary[size];
        }
    };
}
