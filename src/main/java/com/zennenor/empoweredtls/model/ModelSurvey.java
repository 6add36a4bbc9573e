/*
 * Holds one survey record that Gson maps from JSON, and lets it pass between Android components as
 * a Parcelable. Gson fills each field by its @SerializedName key and leaves any key missing from
 * the JSON at its Java default: 0, false or null. The Parcel constructor and writeToParcel work as
 * a pair. They must read and write the same nineteen fields in the same order with the same types,
 * because a Parcel stores no field names. The getters and setters only expose the fields.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelSurvey<T> implements Parcelable {

    @SerializedName("id")
    private int id;
    /**
     * Dates are kept as the raw JSON strings and nothing here parses them. Callers must handle the
     * server's format and also a null when the key is missing.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("surveySubject")
    private String surveySubject;
    @SerializedName("surveyPurpose")
    private String surveyPurpose;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("validityDate")
    private String validityDate;
    /**
     * Declared int, so Gson rejects a fractional JSON number here, such as 2.5, instead of
     * rounding it.
     */
    @SerializedName("averageRespondTime")
    private int averageRespondTime;
    @SerializedName("applicabilityParameter")
    private String applicabilityParameter;
    @SerializedName("applicabilityParameterValue")
    private String applicabilityParameterValue;
    /**
     * Kept as a String, unlike the int id fields, so the JSON may send it as either a string or a
     * number; Gson stores a number as its text.
     */
    @SerializedName("applicabilityParameterValueId")
    private String applicabilityParameterValueId;
    @SerializedName("targetResponseCount")
    private int targetResponseCount;
    @SerializedName("lcmsId")
    private int lcmsId;
    /**
     * A primitive boolean, so a missing key reads as false. In the Parcel it travels as a single
     * byte, not as a boolean.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("lcmsName")
    private String lcmsName;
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
     * Gson creates instances through this no-argument constructor. Every field then keeps its
     * default until the JSON or a setter fills it.
     */
    public ModelSurvey() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added or
     * moved on one side only, every later read is shifted and gets the wrong value, or fails on a
     * type mismatch.
     */
    protected ModelSurvey(Parcel in) {
        id = in.readInt();
        date = in.readString();
        surveySubject = in.readString();
        surveyPurpose = in.readString();
        startDate = in.readString();
        validityDate = in.readString();
        averageRespondTime = in.readInt();
        applicabilityParameter = in.readString();
        applicabilityParameterValue = in.readString();
        applicabilityParameterValueId = in.readString();
        targetResponseCount = in.readInt();
        lcmsId = in.readInt();
        // The boolean comes back from one byte: any nonzero byte becomes true, which matches the 1
        // or 0 written by writeToParcel.
        status = in.readByte() != 0;
        lcmsName = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object
     * from a Parcel. newArray only allocates an empty array of the requested size, for parcelled
     * arrays.
     */
    public static final Creator<ModelSurvey> CREATOR = new Creator<ModelSurvey>() {
        @Override
        public ModelSurvey createFromParcel(Parcel in) {
            return new ModelSurvey(in);
        }

        @Override
        public ModelSurvey[] newArray(int size) {
            return new ModelSurvey[size];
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

    public String getSurveySubject() {
        return surveySubject;
    }

    public void setSurveySubject(String surveySubject) {
        this.surveySubject = surveySubject;
    }

    public String getSurveyPurpose() {
        return surveyPurpose;
    }

    public void setSurveyPurpose(String surveyPurpose) {
        this.surveyPurpose = surveyPurpose;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public int getAverageRespondTime() {
        return averageRespondTime;
    }

    public void setAverageRespondTime(int averageRespondTime) {
        this.averageRespondTime = averageRespondTime;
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

    public int getTargetResponseCount() {
        return targetResponseCount;
    }

    public void setTargetResponseCount(int targetResponseCount) {
        this.targetResponseCount = targetResponseCount;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public void setLcmsId(int lcmsId) {
        this.lcmsId = lcmsId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getLcmsName() {
        return lcmsName;
    }

    public void setLcmsName(String lcmsName) {
        this.lcmsName = lcmsName;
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
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads, and flags is not used. writeString
     * also accepts null, so a null string comes back as null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(surveySubject);
        dest.writeString(surveyPurpose);
        dest.writeString(startDate);
        dest.writeString(validityDate);
        dest.writeInt(averageRespondTime);
        dest.writeString(applicabilityParameter);
        dest.writeString(applicabilityParameterValue);
        dest.writeString(applicabilityParameterValueId);
        dest.writeInt(targetResponseCount);
        dest.writeInt(lcmsId);
        // Maps true to byte 1 and false to byte 0; the constructor treats any nonzero byte as
        // true.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(lcmsName);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
