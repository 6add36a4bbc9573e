package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCourseCategory {
    @SerializedName("id")
    private int id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    /**
     * Absolute URL, loaded as is. Empty means no image.
     */
    @SerializedName("imagePath")
    private String imagePath;

    public ModelCourseCategory(int id, String code, String name, String imagePath) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.imagePath = imagePath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Equality compares only id, so a probe built from an id alone finds its category with
     * contains or indexOf.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ModelCourseCategory) {
            ModelCourseCategory temp = (ModelCourseCategory) obj;
            if (temp.id == this.id)
                return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
