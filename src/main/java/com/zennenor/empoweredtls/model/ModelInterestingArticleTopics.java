/*
 * Gson-parsed article: a title, read from the key article, and its description. Both are read-only
 * and null where a key is missing.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelInterestingArticleTopics {
    /**
     * The article's title.
     */
    @SerializedName("article")
    private String article;
    @SerializedName("articleDescription")
    private String articleDescription;

    public String getArticle() {
        return article;
    }

    public String getArticleDescription() {
        return articleDescription;
    }
}
