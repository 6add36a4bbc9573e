/*
 * One poll that Gson decodes from JSON and that is passed between Android components as a
 * Parcelable. writeToParcel flattens the id, question, five options and completion status in a
 * fixed order, and the protected constructor, reached through CREATOR, reads them back in that
 * same order. Adding or reordering a field means changing both methods together, or values land in
 * the wrong fields.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One poll from APIInterface.getAllPolls, handed to the poll screen as a Parcelable. The five
 * option slots are read with length() without a null check, so unused slots must arrive as "".
 */
public class ModelOpinionPoll implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    @SerializedName("option4")
    private String option4;
    @SerializedName("option5")
    private String option5;
    @SerializedName("completionStatus")
    private String completionStatus;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption5() {
        return option5;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ModelOpinionPoll(Parcel in) {
        id = in.readInt();
        question = in.readString();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        option4 = in.readString();
        option5 = in.readString();
        completionStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so a null option slot
        // stays null after the round trip.
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(option4);
        dest.writeString(option5);
        dest.writeString(completionStatus);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and final.
     */
    public static final Creator<ModelOpinionPoll> CREATOR = new Creator<ModelOpinionPoll>() {
        @Override
        public ModelOpinionPoll createFromParcel(Parcel in) {
            return new ModelOpinionPoll(in);
        }

        @Override
        public ModelOpinionPoll[] newArray(int size) {
            // Lets the framework allocate typed arrays when it unparcels several polls.
            return new ModelOpinionPoll[size];
        }
    };
}
