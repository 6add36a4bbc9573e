/*
 * Holds one course module as delivered in JSON, with Gson filling each private field from the key
 * named in its @SerializedName annotation, and lets the object travel between Android components
 * as a Parcelable. Besides the content fields it carries assessment and feedback flags and ids,
 * progress statuses, and schedule and venue details, all as plain ints, booleans and Strings with
 * no parsing or checks. writeToParcel and the protected Parcel constructor form a pair: one writes
 * every field in a fixed order and the other reads them back in that same order, and CREATOR is
 * what the platform uses to rebuild an instance.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelCourseModules<T> implements Parcelable {

    /**
     * Numeric fields such as this one stay 0 when the JSON lacks the key, since Gson leaves absent
     * fields at their Java defaults.
     */
    @SerializedName("moduleId")
    private int moduleId;

    /**
     * String fields stay null when their key is missing or the JSON value is null; nothing here
     * substitutes another value, so callers must handle null.
     */
    @SerializedName("moduleName")
    private String moduleName;

    @SerializedName("path")
    private String path;

    @SerializedName("zipPath")
    private String zipPath;

    @SerializedName("moduleType")
    private String moduleType;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("description")
    private String description;

    @SerializedName("assesmentType")
    private String assesmentType;

    /**
     * The boolean flags default to false when their key is absent, and each one travels through a
     * Parcel as a single byte.
     */
    @SerializedName("isLearnerFeedback")
    private boolean isLearnerFeedback;

    @SerializedName("isTrainerFeedback")
    private boolean isTrainerFeedback;

    @SerializedName("isMobileCompatible")
    private boolean isMobileCompatible;

    /**
     * Stored as the raw int from the JSON; no unit conversion or range check happens here.
     */
    @SerializedName("duration")
    private int duration;

    @SerializedName("creditPoints")
    private int creditPoints;

    /**
     * These ids and the isPreAssessment, isAssessment and isFeedback flags are set independently;
     * the class keeps no link between a flag and an id, so a false flag does not clear any id.
     */
    @SerializedName("preAssessmentId")
    private int preAssessmentId;

    @SerializedName("assessmentId")
    private int assessmentId;

    @SerializedName("feedbackId")
    private int feedbackId;

    @SerializedName("lcmsId")
    private int lcmsId;

    @SerializedName("youtubeVideoId")
    private String youtubeVideoId;

    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;

    @SerializedName("isAssessment")
    private boolean isAssessment;

    @SerializedName("isFeedback")
    private boolean isFeedback;

    /**
     * The status strings are kept as received text; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("assessmentStatus")
    private String assessmentStatus;

    @SerializedName("preAssessmentStatus")
    private String preAssessmentStatus;

    @SerializedName("feedbackStatus")
    private String feedbackStatus;

    @SerializedName("contentStatus")
    private String contentStatus;

    @SerializedName("sectionId")
    private int sectionId;

    @SerializedName("scheduleID")
    private int scheduleID;

    @SerializedName("scheduleCode")
    private String scheduleCode;

    /**
     * Dates and times are raw Strings in whatever format the JSON used; nothing here parses or
     * validates them, so any ordering or arithmetic on them has to parse them first.
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("registrationEndDate")
    private String registrationEndDate;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("placeName")
    private String placeName;

    @SerializedName("city")
    private String city;

    @SerializedName("address")
    private String address;

    @SerializedName("trainingRequestStatus")
    private String trainingRequestStatus;

    /**
     * Kept as received; the class neither sorts modules nor checks that sequence numbers are
     * unique.
     */
    @SerializedName("sequenceNo")
    private int sequenceNo;

    /**
     * The JSON key is "location" while the field and its accessors use lastLocation, so renaming
     * the field is harmless but changing the annotation breaks the mapping.
     */
    @SerializedName("location")
    private String lastLocation;

    /**
     * Lets Gson and callers create an empty instance to fill through setters; without it,
     * declaring the Parcel constructor would remove Java's implicit no-arg constructor.
     */
    public ModelCourseModules() {

    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAssesmentType() {
        return assesmentType;
    }

    public void setAssesmentType(String assesmentType) {
        this.assesmentType = assesmentType;
    }

    /**
     * Boolean setters drop the "is" prefix of the field name; Gson maps the fields directly, so
     * these method names do not affect the JSON keys.
     */
    public boolean isLearnerFeedback() {
        return isLearnerFeedback;
    }

    public void setLearnerFeedback(boolean learnerFeedback) {
        isLearnerFeedback = learnerFeedback;
    }

    public boolean isTrainerFeedback() {
        return isTrainerFeedback;
    }

    public void setTrainerFeedback(boolean trainerFeedback) {
        isTrainerFeedback = trainerFeedback;
    }

    public boolean isMobileCompatible() {
        return isMobileCompatible;
    }

    public void setMobileCompatible(boolean mobileCompatible) {
        isMobileCompatible = mobileCompatible;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCreditPoints() {
        return creditPoints;
    }

    public void setCreditPoints(int creditPoints) {
        this.creditPoints = creditPoints;
    }

    public int getPreAssessmentId() {
        return preAssessmentId;
    }

    public void setPreAssessmentId(int preAssessmentId) {
        this.preAssessmentId = preAssessmentId;
    }

    public int getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(int assessmentId) {
        this.assessmentId = assessmentId;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public void setLcmsId(int lcmsId) {
        this.lcmsId = lcmsId;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public void setYoutubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public void setPreAssessment(boolean preAssessment) {
        isPreAssessment = preAssessment;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public void setAssessment(boolean assessment) {
        isAssessment = assessment;
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public void setFeedback(boolean feedback) {
        isFeedback = feedback;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public void setAssessmentStatus(String assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public String getPreAssessmentStatus() {
        return preAssessmentStatus;
    }

    public void setPreAssessmentStatus(String preAssessmentStatus) {
        this.preAssessmentStatus = preAssessmentStatus;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(String contentStatus) {
        this.contentStatus = contentStatus;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTrainingRequestStatus() {
        return trainingRequestStatus;
    }

    public void setTrainingRequestStatus(String trainingRequestStatus) {
        this.trainingRequestStatus = trainingRequestStatus;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed sequence that the Parcel constructor must read back
     * identically; adding, removing or reordering a field here without the same change there
     * shifts every later value and corrupts the rebuilt object. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.moduleId);
        dest.writeString(this.moduleName);
        dest.writeString(this.path);
        dest.writeString(this.zipPath);
        dest.writeString(this.moduleType);
        dest.writeString(this.thumbnail);
        dest.writeString(this.description);
        dest.writeString(this.assesmentType);
        // Each flag is written as byte 1 for true and 0 for false, matching the nonzero test used
        // when reading.
        dest.writeByte(this.isLearnerFeedback ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTrainerFeedback ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMobileCompatible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.duration);
        dest.writeInt(this.creditPoints);
        dest.writeInt(this.preAssessmentId);
        dest.writeInt(this.assessmentId);
        dest.writeInt(this.feedbackId);
        dest.writeInt(this.lcmsId);
        // writeString accepts null and readString returns null for it, so null Strings survive the
        // round trip.
        dest.writeString(this.youtubeVideoId);
        dest.writeByte(this.isPreAssessment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAssessment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeedback ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeString(this.assessmentStatus);
        dest.writeString(this.preAssessmentStatus);
        dest.writeString(this.feedbackStatus);
        dest.writeString(this.contentStatus);
        dest.writeInt(this.sectionId);
        dest.writeInt(this.scheduleID);
        dest.writeString(this.scheduleCode);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.registrationEndDate);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.placeName);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeString(this.trainingRequestStatus);
        dest.writeInt(this.sequenceNo);
        dest.writeString(this.lastLocation);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a mismatch in type or position makes every
     * later read return the wrong value.
     */
    protected ModelCourseModules(Parcel in) {
        this.moduleId = in.readInt();
        this.moduleName = in.readString();
        this.path = in.readString();
        this.zipPath = in.readString();
        this.moduleType = in.readString();
        this.thumbnail = in.readString();
        this.description = in.readString();
        this.assesmentType = in.readString();
        // Any nonzero byte counts as true: a true flag written as 1 reads back as 1 != 0, giving
        // true, while 0 gives false.
        this.isLearnerFeedback = in.readByte() != 0;
        this.isTrainerFeedback = in.readByte() != 0;
        this.isMobileCompatible = in.readByte() != 0;
        this.duration = in.readInt();
        this.creditPoints = in.readInt();
        this.preAssessmentId = in.readInt();
        this.assessmentId = in.readInt();
        this.feedbackId = in.readInt();
        this.lcmsId = in.readInt();
        this.youtubeVideoId = in.readString();
        this.isPreAssessment = in.readByte() != 0;
        this.isAssessment = in.readByte() != 0;
        this.isFeedback = in.readByte() != 0;
        this.status = in.readString();
        this.assessmentStatus = in.readString();
        this.preAssessmentStatus = in.readString();
        this.feedbackStatus = in.readString();
        this.contentStatus = in.readString();
        this.sectionId = in.readInt();
        this.scheduleID = in.readInt();
        this.scheduleCode = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.registrationEndDate = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.placeName = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.trainingRequestStatus = in.readString();
        this.sequenceNo = in.readInt();
        this.lastLocation = in.readString();
    }

    /**
     * The platform looks up this static field by the name CREATOR to rebuild instances from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<ModelCourseModules> CREATOR = new Creator<ModelCourseModules>() {
        @Override
        public ModelCourseModules createFromParcel(Parcel source) {
            return new ModelCourseModules(source);
        }

        @Override
        public ModelCourseModules[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null until filled.
            return new ModelCourseModules[size];
        }
    };
}
