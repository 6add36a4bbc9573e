/*
 * Holds the current session in static fields that any code can read or overwrite: login response,
 * organization, theme, user details, language, login mode, orientation and last scan result.
 * Nothing here saves these values, so they start over at their defaults when the process restarts.
 */
package com.zennenor.empoweredtls.utils;

import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelORGTheme;
import com.zennenor.empoweredtls.model.ModelOrganizationData;
import com.zennenor.empoweredtls.model.ModelUserDetails;

public  class SessionStore {
    public static String SUB_ORG_NAME;
    public static String ORG_NAME;
    public static String currentAppLang;
    public static boolean isOnlineLogin = false;
    public static boolean isOfflineLogin = false;
    public static boolean isEntryFromCatelog = false;
    public static ModelLoginResponse modelLoginResponse;
    public static ModelORGTheme MODEL_ORG_THEME;
    public static ModelOrganizationData modelOrganizationData;
    public static ModelUserDetails modelUserDetails;
    public static String scannedData = "";
    public static boolean isScanned = false;
    public static int layoutOrientation;
    public static String USER_ID;
}
