/*
 * Gathers app-wide settings, preference and broadcast key strings, a text filter and organization
 * codes, all as static members. Some members are compile-time constants and others are mutable
 * flags that any code can change at runtime. StaticValues.dataKey is passed as the key to every
 * decipher call in Utils, and PreferenceKey.myPreferenceFile names the preference file that
 * Utils.ClearPref empties.
 */
package com.zennenor.empoweredtls.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashMap;

public class StaticValues {
    /**
     * Names of the server environments. DEFAULT_SERVER_ADDRESS picks one of them.
     */
    public static final String DEVELOPMENT = "DEVELOPMENT";
    public static final String TESTING = "TESTING";
    public static final String AZURE = "AZURE";
    public static final String VERSION = "Gamification_Version";

    // Select the Version and Server Here
    public static final String DEFAULT_SERVER_ADDRESS = AZURE;
    /**
     * Unlike the final constants around them, these flags and readyToInit below are mutable and
     * start with the values shown.
     */
    public static boolean IS_SCREENSHOT_DISABLED = true;
    public static boolean IS_SIGN_ENABLE = false;

    public static boolean readyToInit = false;
    /**
     * Used as the key argument by every DataSecurity.decipher call in Utils.
     */
    public static String dataKey = "dataKey";

    /**
     * Follows the InputFilter contract: returning null accepts the inserted text unchanged, and
     * returning an empty string drops the whole inserted range.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                // Surrogates make up any character above U+FFFF, which includes most emoji, and
                // OTHER_SYMBOL covers symbols such as ©. Because one match rejects the whole
                // range, pasting "hi😀" inserts nothing, not even "hi".
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };
    public static final String COURSE_LIST_REFRESH = "course_list_refresh";
    public static final String DOWNLOAD_BROADCAST = "download_file_refresh";
    public static final String VALUE_REFRESH = "value_changed_refresh";
    public static final String LANGUAGE_CHANGE = "LanguageChange";
    /**
     * Not created here, so it is null until some other code assigns a map.
     */
    public static HashMap<Integer, Boolean> downloadingFiles;

    public static boolean isCeoMesssageShown;


    /**
     * This is an inner class, not a static one. Its members are all compile-time constants,
     * though, so code reads them as StaticValues.PreferenceKey.X without needing an instance.
     */
    public class PreferenceKey {
        public static final String InternetPref = "DATA_SELECTION";
        public static final String languagePreference = "APP_LANGUAGE";
        public static final String isScreenCaptureBlocked = "isScreenCaptureBlocked";
        public static final String isCourseExpired = "False";
        public static final String isMsgFromCEoShown = "False";
        public static final String userrole = "userrole";

        public static final String myPreferenceFile = "myPreference";


    }

    /**
     * Each constant holds a lowercase code. The code is the value that gets compared, so any check
     * must match it exactly, including the space in TITAN_SERVICE.
     */
    public static class ORG_NAME_LIST {
        public static final String ARTS_HOUSING = "ahf";
        public static final String AXISMF = "amf";
        public static final String AXISMF_UAT = "amfuat";
        public static final String AEON = "aeon";
        public static final String AIRTEL = "airtel";
        public static final String BANDHAN_BANK = "bbl";
        public static final String BANDHAN_BANK_UAT = "bbluat";
        public static final String JOKEY = "jockey";
        public static final String HDBFS = "hdbfs";
        public static final String HBL = "hbl";
        public static final String HDFC = "hdfc";
        public static final String HDFCSEC = "hdfcsec";
        public static final String HELIOUS = "he";
        public static final String IDFC = "idfc";
        public static final String IVP = "ivp";
        public static final String LTFS = "ltfs";
        public static final String LTFS_UAT = "ltfsuat";
        public static final String MIALOGO = "mia";
        public static final String NIMBLE = "asianpaints";
        public static final String SUNB = "sunb";
        public static final String TCNS = "tcns";
        public static final String TANISHQ = "tan";
        public static final String KOTAK = "kotak";
        public static final String CTZN = "ctzn";
        public static final String MEGA = "mega";
        public static final String NLGIC = "nlgic";
        public static final String OMA = "oma";
        public static final String NABB = "nabb";
        public static final String NABL = "nabl";
        public static final String OYO = "oyo";
        public static final String OYO_UAT = "oyouat";
        public static final String DWTC = "dwtc";
        public static final String SSFB = "ssfb";
        public static final String NSBL = "nsbl";
        public static final String SBIG = "sbig";
        public static final String WATCH_SERVICE = "ws";
        public static final String TITAN_SERVICE = "titan service";
        public static final String TITAN = "titan";
        public static final String TITAN_EYE = "ep";
        public static final String NBBL = "nbbl";
        public static final String PBL = "pbl";
        public static final String NIBL = "nibl";
        public static final String BAJAJ = "bajaj";
        public static final String INDIAN_OIL = "iocl";
        public static final String FASTRACK = "ft";
        public static final String TABLEZ = "tablez";
        public static final String TANEIRA = "taneira";
        public static final String ESL = "esl";
        public static final String CHOICE = "canh";
        public static final String CHOICE_UAT = "canhuat";
        public static final String GIBL = "gibl";
        public static final String SBIL = "sbil";
        public static final String D3 = "d3";
        public static final String YBL="ybl";
        public static final String TATA_TRENT="trent";
        public static final String WORLD_OF_TITAN="wot";
        public static final String CBL = "cbl";
        public static final String ENT = "ent";
        public static final String ENTH = "enth";
        public static final String TATA_CAPITAL = "tcl";
        public static final String ZOYA="zoya";
        public static final String NBI="nbi";
    }
}
