/*
 * Holds one discussion entry's id, post id, course id and subject text, which Gson fills from the
 * JSON keys named in the annotations.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelDiscussionNew<T> {
    /**
     * Gson uses the annotation, so the keys stay "Id", "PostId" and so on even if these
     * capitalised fields are renamed.
     */
    @SerializedName("Id")
    private int Id;

    @SerializedName("PostId")
    private int PostId;

    @SerializedName("CourseId")
    private int CourseId;

    @SerializedName("SubjectText")
    private String SubjectText;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getPostId() {
        return PostId;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public String getSubjectText() {
        return SubjectText;
    }

    public void setSubjectText(String subjectText) {
        SubjectText = subjectText;
    }
}
