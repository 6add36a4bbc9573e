/*
 * Carries an assessment header, namely titles, question count, marks, percentages, attempts,
 * duration and status, filled from JSON by Gson and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the twelve fields in the same
 * order and with the same types, since a Parcel stores no field names. Android rebuilds instances
 * through CREATOR.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelAdaptiveHeader<T> implements Parcelable {

    @SerializedName("configurationId")
    int configurationId;

    @SerializedName("courseTitle")
    String courseTitle;

    @SerializedName("moduleTitle")
    String moduleTitle;

    /**
     * Field and key both keep the spelling noofQuestion, while ModelAssessmentHeader maps the same
     * key to a field named noOfQuestion.
     */
    @SerializedName("noofQuestion")
    int noofQuestion;

    @SerializedName("passingMarks")
    int passingMarks;

    /**
     * percentage, obtainedMarks and passingPercentage are floats, unlike the int marks fields, so
     * fractional values survive both Gson and parceling.
     */
    @SerializedName("percentage")
    private float percentage;

    @SerializedName("noOfAttempts")
    int noOfAttempts;

    @SerializedName("durationInMins")
    int durationInMins;

    @SerializedName("status")
    String status;


    @SerializedName("totalMarks")
    int totalMarks;

    @SerializedName("obtainedMarks")
    float obtainedMarks;

    @SerializedName("passingPercentage")
    private float passingPercentage;

    /**
     * Reads in exactly the order writeToParcel writes: int, string, string, int, int, float, int,
     * int, string, int, float, float. A new field needs its read and its write inserted at the
     * same position in both methods, or every later value is misread.
     */
    protected ModelAdaptiveHeader(Parcel in) {
        configurationId = in.readInt();
        // readString gives back null when null was written, so null titles or status round-trip
        // unchanged.
        courseTitle = in.readString();
        moduleTitle = in.readString();
        noofQuestion = in.readInt();
        passingMarks = in.readInt();
        percentage = in.readFloat();
        noOfAttempts = in.readInt();
        durationInMins = in.readInt();
        status = in.readString();
        totalMarks = in.readInt();
        obtainedMarks = in.readFloat();
        passingPercentage = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(configurationId);
        dest.writeString(courseTitle);
        dest.writeString(moduleTitle);
        dest.writeInt(noofQuestion);
        dest.writeInt(passingMarks);
        dest.writeFloat(percentage);
        dest.writeInt(noOfAttempts);
        dest.writeInt(durationInMins);
        dest.writeString(status);
        dest.writeInt(totalMarks);
        dest.writeFloat(obtainedMarks);
        dest.writeFloat(passingPercentage);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray lets
     * the framework allocate arrays when a list of headers is parcelled.
     */
    public static final Creator<ModelAdaptiveHeader> CREATOR = new Creator<ModelAdaptiveHeader>() {
        @Override
        public ModelAdaptiveHeader createFromParcel(Parcel in) {
            return new ModelAdaptiveHeader<>(in);
        }

        @Override
        public ModelAdaptiveHeader[] newArray(int size) {
            return new ModelAdaptiveHeader[size];
        }
    };

    public int getConfigurationId() {
        return configurationId;
    }

    public void setConfigurationId(int configurationId) {
        this.configurationId = configurationId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public int getNoofQuestion() {
        return noofQuestion;
    }

    public void setNoofQuestion(int noofQuestion) {
        this.noofQuestion = noofQuestion;
    }

    public int getPassingMarks() {
        return passingMarks;
    }

    public void setPassingMarks(int passingMarks) {
        this.passingMarks = passingMarks;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public void setNoOfAttempts(int noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public void setDurationInMins(int durationInMins) {
        this.durationInMins = durationInMins;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public float getObtainedMarks() {
        return obtainedMarks;
    }

    public void setObtainedMarks(float obtainedMarks) {
        this.obtainedMarks = obtainedMarks;
    }

    public float getPassingPercentage() {
        return passingPercentage;
    }

    public void setPassingPercentage(float passingPercentage) {
        this.passingPercentage = passingPercentage;
    }

    /**
     * Returns the same shared CREATOR instance as the field.
     */
    public static Creator<ModelAdaptiveHeader> getCREATOR() {
        return CREATOR;
    }
}
