/*
 * Holds dashboard display settings: a mastery course reference, a time-spent text, two switches
 * plus heading, description and picture for a CEO message, and a switch and text for a thought
 * message. No Gson annotations are present, so any JSON mapping would rely on the field names
 * themselves. Both constructors fill only CEO message parts; every other field starts at its
 * default and is set through setters.
 */
package com.zennenor.empoweredtls.model;

public class ModelDashboardConfiguration {


    private boolean isAchieveMastery;
    private float achieveMasteryCourseID;
    private String achieveMasteryCourseTitle;

    /**
     * Kept as display text rather than a number, so no arithmetic is done on it here.
     */
    private String timeSpent;

    /**
     * Both CEO message switches default to false, since neither constructor sets them.
     */
    private boolean isShowCEOMessageAfterLogin;
    private boolean isShowCEOMessageOnLandingPage;
    private String ceoMessageHeading;
    private String ceoMessageDescription;
    private String ceoProfilePicture;

    /**
     * Setting thoughtMessage does not change isShowThoughtMessage; the two are set independently.
     */
    private boolean isShowThoughtMessage;
    private String thoughtMessage;

    /**
     * Fills only the three CEO message values; every switch stays false and the other Strings stay
     * null.
     */
    public ModelDashboardConfiguration(String ceoMessageHeading, String ceoMessageDescription, String ceoProfilePicture) {
        this.ceoMessageHeading = ceoMessageHeading;
        this.ceoMessageDescription = ceoMessageDescription;
        this.ceoProfilePicture = ceoProfilePicture;
    }

    /**
     * Same as the three-argument form but leaves ceoProfilePicture null, so code reading the
     * picture must handle null.
     */
    public ModelDashboardConfiguration(String ceoMessageHeading, String ceoMessageDescription) {
        this.ceoMessageHeading = ceoMessageHeading;
        this.ceoMessageDescription = ceoMessageDescription;
    }

    public boolean isAchieveMastery() {
        return isAchieveMastery;
    }

    public void setAchieveMastery(boolean achieveMastery) {
        isAchieveMastery = achieveMastery;
    }

    public float getAchieveMasteryCourseID() {
        return achieveMasteryCourseID;
    }

    public void setAchieveMasteryCourseID(float achieveMasteryCourseID) {
        this.achieveMasteryCourseID = achieveMasteryCourseID;
    }

    public String getAchieveMasteryCourseTitle() {
        return achieveMasteryCourseTitle;
    }

    public void setAchieveMasteryCourseTitle(String achieveMasteryCourseTitle) {
        this.achieveMasteryCourseTitle = achieveMasteryCourseTitle;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public boolean isShowCEOMessageAfterLogin() {
        return isShowCEOMessageAfterLogin;
    }

    public void setShowCEOMessageAfterLogin(boolean showCEOMessageAfterLogin) {
        isShowCEOMessageAfterLogin = showCEOMessageAfterLogin;
    }

    public boolean isShowCEOMessageOnLandingPage() {
        return isShowCEOMessageOnLandingPage;
    }

    public void setShowCEOMessageOnLandingPage(boolean showCEOMessageOnLandingPage) {
        isShowCEOMessageOnLandingPage = showCEOMessageOnLandingPage;
    }

    public String getCeoMessageHeading() {
        return ceoMessageHeading;
    }

    public void setCeoMessageHeading(String ceoMessageHeading) {
        this.ceoMessageHeading = ceoMessageHeading;
    }

    public String getCeoMessageDescription() {
        return ceoMessageDescription;
    }

    public void setCeoMessageDescription(String ceoMessageDescription) {
        this.ceoMessageDescription = ceoMessageDescription;
    }

    public String getCeoProfilePicture() {
        return ceoProfilePicture;
    }

    public void setCeoProfilePicture(String ceoProfilePicture) {
        this.ceoProfilePicture = ceoProfilePicture;
    }

    public boolean isShowThoughtMessage() {
        return isShowThoughtMessage;
    }

    public void setShowThoughtMessage(boolean showThoughtMessage) {
        isShowThoughtMessage = showThoughtMessage;
    }

    public String getThoughtMessage() {
        return thoughtMessage;
    }

    public void setThoughtMessage(String thoughtMessage) {
        this.thoughtMessage = thoughtMessage;
    }
}
