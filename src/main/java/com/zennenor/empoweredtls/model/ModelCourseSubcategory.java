/*
 * Course subcategory linked to its parent by categoryId. Only id and name are readable.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCourseSubcategory {
    @SerializedName("id")
    private int id;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("categoryName")
    private String categoryName;

    /**
     * Builds an entry by hand. When Gson parses this type it runs no constructor and fills the
     * fields from the JSON directly.
     */
    public ModelCourseSubcategory(int id, int categoryId, String code, String name, String categoryName) {
        this.id = id;
        this.categoryId = categoryId;
        this.code = code;
        this.name = name;
        this.categoryName = categoryName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
