/*
 * Describes a quiz entry that Gson fills from JSON and that Android can carry between components
 * as a Parcelable. Its thirteen fields are copied one at a time. The protected Parcel constructor
 * reads them in the same order and with the same types that writeToParcel writes them, because a
 * Parcel holds values by position and not by name. CREATOR rebuilds instances through that
 * constructor.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelQuizCorner<T> implements Parcelable {

    /**
     * All fields are private, so only the accessors and the two parcel methods touch them.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("date")
    private String date;
    @SerializedName("quizTitle")
    private String quizTitle;
    @SerializedName("applicabilityParameter")
    private String applicabilityParameter;
    /**
     * The applicability value and its id are both kept as strings, and nothing here converts or
     * checks them.
     */
    @SerializedName("applicabilityParameterValue")
    private String applicabilityParameterValue;
    @SerializedName("applicabilityParameterValueId")
    private String applicabilityParameterValueId;
    /**
     * This count is held as a string, so a caller that needs a number must parse it. It is null
     * when the key is absent.
     */
    @SerializedName("targetResponseCount")
    private String targetResponseCount;
    /**
     * This is a primitive boolean that defaults to false when the key is missing, and it travels
     * through the parcel as one byte.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("createdBy")
    private int createdBy;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @SerializedName("isDeleted")
    private boolean isDeleted;

    /**
     * This order must match writeToParcel field for field: one int, six strings, a byte for
     * status, two ints, two strings, and a byte for isDeleted. Reordering one side without the
     * other shifts every later read, so values would be read from the wrong positions.
     */
    protected ModelQuizCorner(Parcel in) {
        id = in.readInt();
        date = in.readString();
        quizTitle = in.readString();
        applicabilityParameter = in.readString();
        applicabilityParameterValue = in.readString();
        applicabilityParameterValueId = in.readString();
        targetResponseCount = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        status = in.readByte() != 0;
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the protected constructor, and
     * newArray when it needs a typed array of the given size whose slots start null.
     */
    public static final Creator<ModelQuizCorner> CREATOR = new Creator<ModelQuizCorner>() {
        @Override
        public ModelQuizCorner createFromParcel(Parcel in) {
            return new ModelQuizCorner(in);
        }

        @Override
        public ModelQuizCorner[] newArray(int size) {
            return new ModelQuizCorner[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    public String getApplicabilityParameter() {
        return applicabilityParameter;
    }

    public void setApplicabilityParameter(String applicabilityParameter) {
        this.applicabilityParameter = applicabilityParameter;
    }

    public String getApplicabilityParameterValue() {
        return applicabilityParameterValue;
    }

    public void setApplicabilityParameterValue(String applicabilityParameterValue) {
        this.applicabilityParameterValue = applicabilityParameterValue;
    }

    public String getApplicabilityParameterValueId() {
        return applicabilityParameterValueId;
    }

    public void setApplicabilityParameterValueId(String applicabilityParameterValueId) {
        this.applicabilityParameterValueId = applicabilityParameterValueId;
    }

    public String getTargetResponseCount() {
        return targetResponseCount;
    }

    public void setTargetResponseCount(String targetResponseCount) {
        this.targetResponseCount = targetResponseCount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Follows the constructor's order exactly, writing status and isDeleted as byte 1 or 0. A null
     * string is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(quizTitle);
        dest.writeString(applicabilityParameter);
        dest.writeString(applicabilityParameterValue);
        dest.writeString(applicabilityParameterValueId);
        dest.writeString(targetResponseCount);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
