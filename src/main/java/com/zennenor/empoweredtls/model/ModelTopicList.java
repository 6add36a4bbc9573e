/*
 * Gson fills one topic entry that holds only its name, from the topicName key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTopicList {
    @SerializedName("topicName")
    private String topicName;

    public String getTopicName() {
        return topicName;
    }
}
