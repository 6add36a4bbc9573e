/*
 * Carries one course's details in two forms. Gson fills the fields from JSON using the key in each
 * @SerializedName, and Android's Parcelable lets a filled object be written into a Parcel and
 * rebuilt from it. writeToParcel and the Parcel constructor walk the same fields in the same
 * sequence. Booleans travel as single bytes, and the three nested lists go through the CREATOR of
 * ModelCourseModules or ModelSection. Gson builds objects through the no-arg constructor, while
 * unparceling reaches the Parcel constructor via CREATOR.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implementing Parcelable obliges the class to supply writeToParcel, describeContents and a public
 * static CREATOR field; CREATOR produces the raw type ModelCourseDetails.
 */
public class ModelCourseDetails<T> implements Parcelable {
    @SerializedName("courseId")
    private int courseId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnailPath")
    private String thumbnailPath;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("code")
    private String code;

    /**
     * Held as an int, so Gson rejects a fractional JSON value for this key instead of rounding it.
     */
    @SerializedName("courseFee")
    private int courseFee;

    @SerializedName("currency")
    private String currency;

    @SerializedName("courseType")
    private String courseType;

    @SerializedName("completionPeriodDays")
    private int completionPeriodDays;

    /**
     * Taken as sent in the JSON; this class never compares it with the size of modulesList.
     */
    @SerializedName("numberofModules")
    private int numberofModules;

    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("status")
    private String status;

    @SerializedName("courseStartDate")
    private String courseStartDate;

    @SerializedName("courseCompleteDate")
    private String courseCompleteDate;

    @SerializedName("courseCode")
    private String courseCode;

    @SerializedName("courseTitle")
    private String courseTitle;

    /**
     * Readable through both getLearningApproach and isLearningApproach, which return this same
     * field.
     */
    @SerializedName("learningApproach")
    private boolean learningApproach;

    @SerializedName("language")
    private String language;

    @SerializedName("courseCreditPoints")
    private int courseCreditPoints;


    @SerializedName("preAssessmentId")
    private int preAssessmentId;

    @SerializedName("assessmentId")
    private int assessmentId;

    @SerializedName("feedbackId")
    private int feedbackId;


    /**
     * The is prefix belongs to the JSON key itself; Gson matches keys to field names, not to the
     * isPreAssessment or setPreAssessment accessor names.
     */
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;

    @SerializedName("isAssessment")
    private boolean isAssessment;

    @SerializedName("isFeedback")
    private boolean isFeedback;

    @SerializedName("isCertificateIssued")
    private boolean isCertificateIssued;

    @SerializedName("assessmentStatus")
    private String assessmentStatus;

    @SerializedName("preAssessmentStatus")
    private String preAssessmentStatus;

    @SerializedName("feedbackStatus")
    private String feedbackStatus;

    @SerializedName("contentStatus")
    private String contentStatus;

    /**
     * The only float here; it must travel with writeFloat and readFloat, because reading its four
     * bytes as an int would yield a different value.
     */
    @SerializedName("courseRating")
    private float courseRating;

    @SerializedName("progressPercentage")
    private int progressPercentage;

    @SerializedName("duration")
    private int duration;

    private boolean isMoreLayout = false;


    @SerializedName("isAdaptiveLearning")
    private boolean isAdaptiveLearning;

    @SerializedName("isCourseApplicable")
    private boolean isCourseApplicable;


    @SerializedName("isManagerEvaluation")
    private boolean isManagerEvaluation;

    /**
     * The JSON key is managerEvaluationStatus, while the field and its accessors use
     * managerEvalStatus. The field can be renamed without affecting parsing as long as this
     * annotation keeps the key.
     */
    @SerializedName("managerEvaluationStatus")
    private String managerEvalStatus;


    @SerializedName("courseApprovalStatus")
    private String courseApprovalStatus;

    @SerializedName("assignmentId")
    private int assignmentId;

    @SerializedName("isAssignment")
    private boolean isAssignment;

    @SerializedName("assignmentStatus")
    private String assignmentStatus;


    /**
     * Held as a String rather than a number, so any arithmetic on it first needs parsing by the
     * caller.
     */
    @SerializedName("assessmentPercentage")
    private String assessmentPercentage;

    @SerializedName("assessmentResult")
    private String assessmentResult;



    /**
     * Despite its is prefix this is a String, not a boolean. Its accessors are accordingly named
     * getIsPreRequisiteCourse and setIsPreRequisiteCourse rather than following the boolean isX
     * pattern.
     */
    @SerializedName("isPreRequisiteCourse")
    private String isPreRequisiteCourse;

    /**
     * Has no annotation, so Gson fills it only from a key spelled isApplicableToUser. Otherwise it
     * changes through setApplicable or a Parcel. It is a separate flag from isCourseApplicable,
     * which comes from the JSON key of that name.
     */
    private boolean isApplicableToUser;

    public String getAssessmentPercentage() {
        return assessmentPercentage;
    }

    public void setAssessmentPercentage(String assessmentPercentage) {
        this.assessmentPercentage = assessmentPercentage;
    }

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public void setAssessmentResult(String assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    /**
     * The keys modules and moduleSequence both decode into ModelCourseModules lists. This class
     * never relates one list to the other, and either is null when its key is missing.
     */
    @SerializedName("modules")
    private List<ModelCourseModules> modulesList;

    @SerializedName("moduleSequence")
    private List<ModelCourseModules> moduleSequenceList;

    @SerializedName("sections")
    private List<ModelSection> sections;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(int courseFee) {
        this.courseFee = courseFee;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getCompletionPeriodDays() {
        return completionPeriodDays;
    }

    public void setCompletionPeriodDays(int completionPeriodDays) {
        this.completionPeriodDays = completionPeriodDays;
    }

    public int getNumberofModules() {
        return numberofModules;
    }

    public void setNumberofModules(int numberofModules) {
        this.numberofModules = numberofModules;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public String getCourseCompleteDate() {
        return courseCompleteDate;
    }

    public void setCourseCompleteDate(String courseCompleteDate) {
        this.courseCompleteDate = courseCompleteDate;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public boolean getLearningApproach() {
        return learningApproach;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getCourseCreditPoints() {
        return courseCreditPoints;
    }

    public void setCourseCreditPoints(int courseCreditPoints) {
        this.courseCreditPoints = courseCreditPoints;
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

    public boolean isCertificateIssued() {
        return isCertificateIssued;
    }

    public void setCertificateIssued(boolean certificateIssued) {
        isCertificateIssued = certificateIssued;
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

    /**
     * Returns the held list itself, so a caller's changes to it are also seen through this object
     * and are written by writeToParcel.
     */
    public List<ModelCourseModules> getModulesList() {
        return modulesList;
    }

    public void setModulesList(List<ModelCourseModules> modulesList) {
        this.modulesList = modulesList;
    }

    public List<ModelCourseModules> getModuleSequenceList() {
        return moduleSequenceList;
    }

    public void setModuleSequenceList(List<ModelCourseModules> moduleSequenceList) {
        this.moduleSequenceList = moduleSequenceList;
    }

    public List<ModelSection> getSections() {
        return sections;
    }

    public void setSections(List<ModelSection> sections) {
        this.sections = sections;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public void setCourseRating(float courseRating) {
        this.courseRating = courseRating;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isMoreLayout() {
        return isMoreLayout;
    }

    public void setMoreLayout(boolean moreLayout) {
        isMoreLayout = moreLayout;
    }

    public boolean isAdaptiveLearning() {
        return isAdaptiveLearning;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        isAdaptiveLearning = adaptiveLearning;
    }

    public boolean isCourseApplicable() {
        return isCourseApplicable;
    }

    public void setCourseApplicable(boolean courseApplicable) {
        isCourseApplicable = courseApplicable;
    }

    public String getCourseApprovalStatus() {
        return courseApprovalStatus;
    }

    public void setCourseApprovalStatus(String courseApprovalStatus) {
        this.courseApprovalStatus = courseApprovalStatus;
    }

    public boolean isLearningApproach() {
        return learningApproach;
    }

    public void setLearningApproach(boolean learningApproach) {
        this.learningApproach = learningApproach;
    }

    public boolean isAssignment() {
        return isAssignment;
    }

    public void setAssignment(boolean assignment) {
        isAssignment = assignment;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public void setAssignmentStatus(String assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getIsPreRequisiteCourse() {
        return isPreRequisiteCourse;
    }

    public void setIsPreRequisiteCourse(String isPreRequisiteCourse) {
        this.isPreRequisiteCourse = isPreRequisiteCourse;
    }

    public boolean isManagerEvaluation() {
        return isManagerEvaluation;
    }

    public void setManagerEvaluation(boolean managerEvaluation) {
        isManagerEvaluation = managerEvaluation;
    }

    public String getManagerEvalStatus() {
        return managerEvalStatus;
    }

    public void setManagerEvalStatus(String managerEvalStatus) {
        this.managerEvalStatus = managerEvalStatus;
    }

    /**
     * Reads isApplicableToUser; the accessor name drops ToUser, so it is not the same flag that
     * isCourseApplicable returns.
     */
    public boolean isApplicable() {
        return isApplicableToUser;
    }

    public void setApplicable(boolean applicable) {
        isApplicableToUser = applicable;
    }





    /**
     * Rebuilds an object by reading values in exactly the sequence writeToParcel wrote them. A
     * Parcel stores no field names, so each read takes whatever value comes next. One field added,
     * removed or moved on only one side shifts every later value; for instance, an extra writeInt
     * before title with no matching readInt would make title decode that int's bytes as a string.
     */
    protected ModelCourseDetails(Parcel in) {
        courseId = in.readInt();
        title = in.readString();
        description = in.readString();
        thumbnailPath = in.readString();
        categoryName = in.readString();
        code = in.readString();
        courseFee = in.readInt();
        currency = in.readString();
        courseType = in.readString();
        completionPeriodDays = in.readInt();
        numberofModules = in.readInt();
        categoryId = in.readInt();
        status = in.readString();
        courseStartDate = in.readString();
        courseCompleteDate = in.readString();
        courseCode = in.readString();
        courseTitle = in.readString();
        // Any nonzero byte becomes true. Since writeToParcel writes 1 for true and 0 for false,
        // true round-trips as 1, and 1 != 0 gives true again.
        learningApproach = in.readByte() != 0;
        language = in.readString();
        courseCreditPoints = in.readInt();
        preAssessmentId = in.readInt();
        assessmentId = in.readInt();
        feedbackId = in.readInt();
        isPreAssessment = in.readByte() != 0;
        isAssessment = in.readByte() != 0;
        isFeedback = in.readByte() != 0;
        isCertificateIssued = in.readByte() != 0;
        assessmentStatus = in.readString();
        preAssessmentStatus = in.readString();
        feedbackStatus = in.readString();
        contentStatus = in.readString();
        courseRating = in.readFloat();
        progressPercentage = in.readInt();
        duration = in.readInt();
        isMoreLayout = in.readByte() != 0;
        isAdaptiveLearning = in.readByte() != 0;
        isCourseApplicable = in.readByte() != 0;
        isManagerEvaluation = in.readByte() != 0;
        managerEvalStatus = in.readString();
        courseApprovalStatus = in.readString();
        assignmentId = in.readInt();
        isAssignment = in.readByte() != 0;
        assignmentStatus = in.readString();
        assessmentPercentage = in.readString();
        assessmentResult = in.readString();
        // Read with readString because the field is a String, not through the byte form used for
        // the real boolean flags.
        isPreRequisiteCourse = in.readString();
        isApplicableToUser = in.readByte() != 0;
        // createTypedArrayList rebuilds each element through the CREATOR of ModelCourseModules and
        // returns null when a null list was written. So modulesList can be null after unparceling,
        // just as after JSON parsing without the key.
        modulesList = in.createTypedArrayList(ModelCourseModules.CREATOR);
        moduleSequenceList = in.createTypedArrayList(ModelCourseModules.CREATOR);
        // Read last because writeToParcel writes sections last; ModelSection has to supply the
        // CREATOR used here.
        sections = in.createTypedArrayList(ModelSection.CREATOR);
    }

    // Write order must match the read order of the Parcel constructor
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int, String and float goes straight through the matching Parcel method. writeString
        // accepts null, and the reader gets null back, so absent JSON strings survive the trip.
        dest.writeInt(courseId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnailPath);
        dest.writeString(categoryName);
        dest.writeString(code);
        dest.writeInt(courseFee);
        dest.writeString(currency);
        dest.writeString(courseType);
        dest.writeInt(completionPeriodDays);
        dest.writeInt(numberofModules);
        dest.writeInt(categoryId);
        dest.writeString(status);
        dest.writeString(courseStartDate);
        dest.writeString(courseCompleteDate);
        dest.writeString(courseCode);
        dest.writeString(courseTitle);
        // Each boolean becomes one byte, 1 for true and 0 for false, matching the readByte() != 0
        // test in the Parcel constructor.
        dest.writeByte((byte) (learningApproach ? 1 : 0));
        dest.writeString(language);
        dest.writeInt(courseCreditPoints);
        dest.writeInt(preAssessmentId);
        dest.writeInt(assessmentId);
        dest.writeInt(feedbackId);
        dest.writeByte((byte) (isPreAssessment ? 1 : 0));
        dest.writeByte((byte) (isAssessment ? 1 : 0));
        dest.writeByte((byte) (isFeedback ? 1 : 0));
        dest.writeByte((byte) (isCertificateIssued ? 1 : 0));
        dest.writeString(assessmentStatus);
        dest.writeString(preAssessmentStatus);
        dest.writeString(feedbackStatus);
        dest.writeString(contentStatus);
        dest.writeFloat(courseRating);
        dest.writeInt(progressPercentage);
        dest.writeInt(duration);
        // isMoreLayout has no JSON key of its own, yet it is parceled here, so a value set on the
        // sending side survives the trip.
        dest.writeByte((byte) (isMoreLayout ? 1 : 0));
        dest.writeByte((byte) (isAdaptiveLearning ? 1 : 0));
        dest.writeByte((byte) (isCourseApplicable ? 1 : 0));
        dest.writeByte((byte) (isManagerEvaluation ? 1 : 0));
        dest.writeString(managerEvalStatus);
        dest.writeString(courseApprovalStatus);
        dest.writeInt(assignmentId);
        dest.writeByte((byte) (isAssignment ? 1 : 0));
        dest.writeString(assignmentStatus);
        dest.writeString(assessmentPercentage);
        dest.writeString(assessmentResult);
        dest.writeString(isPreRequisiteCourse);
        // isApplicableToUser is likewise carried even though it has no annotation, keeping a value
        // set through setApplicable.
        dest.writeByte((byte) (isApplicableToUser ? 1 : 0));
        // writeTypedList writes the list size and then each element through that element's own
        // writeToParcel. A null list is written as a marker that createTypedArrayList turns back
        // into null.
        dest.writeTypedList(modulesList);
        dest.writeTypedList(moduleSequenceList);
        dest.writeTypedList(sections);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only case the
     * CONTENTS_FILE_DESCRIPTOR flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling. createFromParcel hands
     * the Parcel to the protected constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<ModelCourseDetails> CREATOR = new Creator<ModelCourseDetails>() {
        @Override
        public ModelCourseDetails createFromParcel(Parcel in) {
            return new ModelCourseDetails<>(in);
        }

        @Override
        public ModelCourseDetails[] newArray(int size) {
            return new ModelCourseDetails[size];
        }
    };

    /**
     * Gson calls this constructor before setting fields, so isMoreLayout starts false and every
     * other field keeps its Java default until JSON or a setter fills it.
     */
    public ModelCourseDetails() {
    }

}
