/*
 * Represents a policy document record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. The getters and setters are plain field access. The protected Parcel
 * constructor and writeToParcel must handle the same thirteen fields in the same order and with
 * the same types, because a Parcel is a positional stream that stores no field names. CREATOR is
 * the static entry point Android uses to rebuild instances from a parcel and to make typed arrays.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelPolicyDocuments<T> implements Parcelable {
    /**
     * These fields are package-private rather than private, so other code in this package can read
     * or set them without going through the accessors.
     */
    @SerializedName("id")
    int id;
    @SerializedName("policyId")
    String policyId;
    @SerializedName("policyDescription")
    String policyDescription;
    /**
     * The key is spelled commanToAllUser and must match the JSON exactly for Gson to fill this
     * field.
     */
    @SerializedName("commanToAllUser")
    boolean commanToAllUser;
    @SerializedName("reviewFrequency")
    String reviewFrequency;
    @SerializedName("ruleId")
    String ruleId;
    @SerializedName("conditionRegardToOtherRules")
    String conditionRegardToOtherRules;
    @SerializedName("contentPath")
    String contentPath;
    @SerializedName("createdBy")
    int createdBy;
    @SerializedName("modifiedBy")
    int modifiedBy;
    /**
     * Both dates stay as the raw strings from the JSON, and nothing here parses them or checks
     * their format.
     */
    @SerializedName("createdDate")
    String createdDate;
    @SerializedName("modifiedDate")
    String modifiedDate;
    @SerializedName("isDeleted")
    boolean isDeleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public boolean isCommanToAllUser() {
        return commanToAllUser;
    }

    public void setCommanToAllUser(boolean commanToAllUser) {
        this.commanToAllUser = commanToAllUser;
    }

    public String getReviewFrequency() {
        return reviewFrequency;
    }

    public void setReviewFrequency(String reviewFrequency) {
        this.reviewFrequency = reviewFrequency;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getConditionRegardToOtherRules() {
        return conditionRegardToOtherRules;
    }

    public void setConditionRegardToOtherRules(String conditionRegardToOtherRules) {
        this.conditionRegardToOtherRules = conditionRegardToOtherRules;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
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
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean comes back
     * from a single byte, and any nonzero byte means true. A new field needs its read and its
     * write at the same position in both methods, or every later field is read from the wrong
     * place.
     */
    protected ModelPolicyDocuments(Parcel in) {
        id = in.readInt();
        policyId = in.readString();
        policyDescription = in.readString();
        commanToAllUser = in.readByte() != 0;
        reviewFrequency = in.readString();
        ruleId = in.readString();
        conditionRegardToOtherRules = in.readString();
        contentPath = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the protected constructor, and
     * newArray to get an array of the given size whose slots start null.
     */
    public static final Creator<ModelPolicyDocuments> CREATOR = new Creator<ModelPolicyDocuments>() {
        @Override
        public ModelPolicyDocuments createFromParcel(Parcel in) {
            return new ModelPolicyDocuments(in);
        }

        @Override
        public ModelPolicyDocuments[] newArray(int size) {
            return new ModelPolicyDocuments[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, which is the only special
        // content this value reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the parcel constructor reads them, with each boolean sent
        // as byte 1 or 0. A null string is written as null and read back as null by readString.
        dest.writeInt(id);
        dest.writeString(policyId);
        dest.writeString(policyDescription);
        dest.writeByte((byte) (commanToAllUser ? 1 : 0));
        dest.writeString(reviewFrequency);
        dest.writeString(ruleId);
        dest.writeString(conditionRegardToOtherRules);
        dest.writeString(contentPath);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
