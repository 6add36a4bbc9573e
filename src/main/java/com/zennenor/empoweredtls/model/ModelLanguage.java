/*
 * Immutable language option set once by the constructor; callers read back its code and display
 * name.
 */
package com.zennenor.empoweredtls.model;

/**
 * One entry of the language picker, built locally by CommonFunctions.getLanguageList.
 */
public class ModelLanguage {
    private String languageCode;
    /**
     * The constructor stores this value, but no getter exposes it, so only the code and display
     * name reach callers.
     */
    private String languageName;
    private String languageDisplayName;

    public ModelLanguage(String languageCode, String languageName, String languageDisplayName) {
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.languageDisplayName = languageDisplayName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageDisplayName() {
        return languageDisplayName;
    }
}
