/*
 * Gson-parsed question of an adaptive assessment. It ties the question text and its option type to
 * a course and module, and carries its list of options.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelAdaptiveQuestion {
    @SerializedName("id")
    private int id;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    /**
     * The JSON key keeps this exact mixed case, and Gson matches keys as written, so a differently
     * cased key leaves the list null.
     */
    @SerializedName("aPIassessmentOptions")
    private List<ModelAdaptiveOption> aPIassessmentOptions;

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOptionType() {
        return optionType;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public List<ModelAdaptiveOption> getaPIassessmentOptions() {
        return aPIassessmentOptions;
    }
}
