/*
 * Bundles paging, filter and sort values into one Parcelable so they can be passed between Android
 * components, for example in a Bundle. Unlike the Gson models it has no @SerializedName keys. The
 * Parcel constructor and writeToParcel must use the same field order and types. That order puts
 * index before indexnew, which differs from the declaration order, and both sides agree on it.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelURLVars implements Parcelable {
    private int indexnew;
    private int index;
    private int pageSize;
    private String finalCategory;
    private String search;
    private String status;
    private String finalSubcategory;
    private String courseType;
    private String sortBy;
    /**
     * A String, not a boolean, and it is parcelled with writeString, so a null value survives the
     * round trip.
     */
    private String isShowCatalogue;

    /**
     * Every int starts at 0 and every String at null until a setter runs.
     */
    public ModelURLVars() {

    }

    /**
     * Reads index first and then indexnew, matching writeToParcel. For example, index=3 and
     * indexnew=5 are written as 3, 5 and read back into the same fields. Swapping either side
     * alone would silently exchange the two ints, because both are the same type.
     */
    protected ModelURLVars(Parcel in) {
        index = in.readInt();
        indexnew = in.readInt();
        pageSize = in.readInt();
        finalCategory = in.readString();
        search = in.readString();
        status = in.readString();
        finalSubcategory = in.readString();
        courseType = in.readString();
        sortBy = in.readString();
        isShowCatalogue = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for Android to find it when it rebuilds this
     * object from a Parcel.
     */
    public static final Creator<ModelURLVars> CREATOR = new Creator<ModelURLVars>() {
        @Override
        public ModelURLVars createFromParcel(Parcel in) {
            return new ModelURLVars(in);
        }

        @Override
        public ModelURLVars[] newArray(int size) {
            return new ModelURLVars[size];
        }
    };

    public int getIndexnew() {
        return indexnew;
    }

    public void setIndexnew(int indexnew) {
        this.indexnew = indexnew;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getFinalCategory() {
        return finalCategory;
    }

    public void setFinalCategory(String finalCategory) {
        this.finalCategory = finalCategory;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFinalSubcategory() {
        return finalSubcategory;
    }

    public void setFinalSubcategory(String finalSubcategory) {
        this.finalSubcategory = finalSubcategory;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getIsShowCatalogue() {
        return isShowCatalogue;
    }

    public void setIsShowCatalogue(String isShowCatalogue) {
        this.isShowCatalogue = isShowCatalogue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. Each field is written in the order the Parcel constructor reads it, and
     * writeString handles a null String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(indexnew);
        dest.writeInt(pageSize);
        dest.writeString(finalCategory);
        dest.writeString(search);
        dest.writeString(status);
        dest.writeString(finalSubcategory);
        dest.writeString(courseType);
        dest.writeString(sortBy);
        dest.writeString(isShowCatalogue);
    }
}
