/*
 * Holds a poll's totals as five fixed pairs, each made of a float count from countN and its label
 * from optionTextN, all read by Gson from JSON. There is no list, so a poll with fewer than five
 * options leaves the unused counts at 0 and their texts null. Gson ignores a sixth pair in the
 * JSON because no field has its key. Callers pick an option by the number in the accessor name,
 * for example getCount3 together with getOptionText3.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPollTotal<T> {
    /**
     * Counts are floats, so Gson accepts both 12 and 12.5 from the JSON, and an integral value
     * comes back as 12.0.
     */
    @SerializedName("count1")
    private float count1;
    @SerializedName("optionText1")
    private String optionText1;

    @SerializedName("count2")
    private float count2;
    @SerializedName("optionText2")
    private String optionText2;

    @SerializedName("count3")
    private float count3;
    @SerializedName("optionText3")
    private String optionText3;

    @SerializedName("count4")
    private float count4;
    @SerializedName("optionText4")
    private String optionText4;

    @SerializedName("count5")
    private float count5;
    @SerializedName("optionText5")
    private String optionText5;

    public float getCount1() {
        return count1;
    }

    public void setCount1(float count1) {
        this.count1 = count1;
    }

    public String getOptionText1() {
        return optionText1;
    }

    public void setOptionText1(String optionText1) {
        this.optionText1 = optionText1;
    }

    public float getCount2() {
        return count2;
    }

    public void setCount2(float count2) {
        this.count2 = count2;
    }

    public String getOptionText2() {
        return optionText2;
    }

    public void setOptionText2(String optionText2) {
        this.optionText2 = optionText2;
    }

    public float getCount3() {
        return count3;
    }

    public void setCount3(float count3) {
        this.count3 = count3;
    }

    public String getOptionText3() {
        return optionText3;
    }

    public void setOptionText3(String optionText3) {
        this.optionText3 = optionText3;
    }

    public float getCount4() {
        return count4;
    }

    public void setCount4(float count4) {
        this.count4 = count4;
    }

    public String getOptionText4() {
        return optionText4;
    }

    public void setOptionText4(String optionText4) {
        this.optionText4 = optionText4;
    }

    public float getCount5() {
        return count5;
    }

    public void setCount5(float count5) {
        this.count5 = count5;
    }

    public String getOptionText5() {
        return optionText5;
    }

    public void setOptionText5(String optionText5) {
        this.optionText5 = optionText5;
    }
}
