package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of APIInterface.submitPoll. Callers put the poll id in both id and pollsId and set
 * only the chosen option's text; the other slots stay null and Gson leaves them out.
 */
public class ModelOpinionPollSubmit {
    @SerializedName("id")
    private int id;
    @SerializedName("pollsId")
    private int pollsId;
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    @SerializedName("option4")
    private String option4;
    @SerializedName("option5")
    private String option5;

    public void setId(int id) {
        this.id = id;
    }

    public void setPollsId(int pollsId) {
        this.pollsId = pollsId;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }
}
