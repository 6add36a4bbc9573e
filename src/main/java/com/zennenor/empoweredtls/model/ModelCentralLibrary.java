/*
 * Gson-parsed, read-only book entry: name, language, author, category, and two relative paths. The
 * two paths resolve against different base URLs, so each must be joined with its own.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCentralLibrary {
    /**
     * A key missing from the JSON leaves its string null, so display code must allow for that.
     */
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("language")
    private String language;
    @SerializedName("author")
    private String author;
    /**
     * Relative to the gadget client's base URL.
     */
    @SerializedName("bookImage")
    private String bookImage;
    /**
     * Relative to ServiceClass.BASE_URL.
     */
    @SerializedName("bookFile")
    private String bookFile;
    @SerializedName("category")
    private String category;

    public String getBookName() {
        return bookName;
    }

    public String getLanguage() {
        return language;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookImage() {
        return bookImage;
    }

    public String getBookFile() {
        return bookFile;
    }

    public String getCategory() {
        return category;
    }
}
