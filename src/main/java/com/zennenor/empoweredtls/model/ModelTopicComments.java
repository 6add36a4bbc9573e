/*
 * Maps one discussion post from JSON together with the replies under it. The comments field holds
 * more objects of this same class, so Gson builds a reply tree of any depth by deserializing each
 * nested entry the same way. A post without replies has comments null if the key is missing, or an
 * empty list if the server sends []. Walking a thread therefore means recursing through
 * getComments and checking for null at each level.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelTopicComments<T> {
    @SerializedName("id")
    private int id;
    /**
     * prePostUsename and useName are separate keys. Each key string must match the JSON exactly or
     * the field stays null.
     */
    @SerializedName("prePostUsename")
    private String prePostUsename;
    @SerializedName("userId")
    private int userId;
    @SerializedName("useName")
    private String useName;
    @SerializedName("postThreadId")
    private int postThreadId;
    /**
     * Stored as the server sends them. Nothing here sorts replies or links them by postParentId,
     * so ordering and nesting by these values is up to the caller.
     */
    @SerializedName("sortOrder")
    private int sortOrder;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("postParentId")
    private int postParentId;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("postLevel")
    private int postLevel;
    @SerializedName("subjectText")
    private String subjectText;
    @SerializedName("date")
    private String date;
    /**
     * The element type is the raw ModelTopicComments, and Gson still reads each element as this
     * class. The type parameter T is never bound.
     */
    @SerializedName("comments")
    private List<ModelTopicComments> comments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrePostUsename() {
        return prePostUsename;
    }

    public void setPrePostUsename(String prePostUsename) {
        this.prePostUsename = prePostUsename;
    }

    public int getPostThreadId() {
        return postThreadId;
    }

    public void setPostThreadId(int postThreadId) {
        this.postThreadId = postThreadId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getPostParentId() {
        return postParentId;
    }

    public void setPostParentId(int postParentId) {
        this.postParentId = postParentId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getPostLevel() {
        return postLevel;
    }

    public void setPostLevel(int postLevel) {
        this.postLevel = postLevel;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this post.
     */
    public List<ModelTopicComments> getComments() {
        return comments;
    }

    public void setComments(List<ModelTopicComments> comments) {
        this.comments = comments;
    }
}
