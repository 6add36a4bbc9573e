/*
 * Maps one time-zone entry from JSON through Gson, with setters for building one by hand. Keys
 * missing from the JSON leave the strings null, offset at 0.0 and isdst false.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTimeZone<T> {

    @SerializedName("value")
    private String value;
    @SerializedName("code")
    private String code;
    /**
     * A float, so a fractional offset from the JSON is kept and not truncated.
     */
    @SerializedName("offset")
    private float offset;
    @SerializedName("isdst")
    private boolean isdst;
    @SerializedName("name")
    private String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * The getter name adds an "is" prefix to the field name isdst. Gson reads the field itself, so
     * this name does not affect the JSON.
     */
    public boolean isIsdst() {
        return isdst;
    }

    public void setIsdst(boolean isdst) {
        this.isdst = isdst;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
