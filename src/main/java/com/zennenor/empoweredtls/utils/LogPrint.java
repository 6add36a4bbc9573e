/*
 * Thin wrappers over android.util.Log that output only when ConfigurationClass.isLogPrintEnabled
 * is true at call time. Passing tag and message through String.valueOf turns a null into the text
 * "null" before it reaches Log.
 */
package com.zennenor.empoweredtls.utils;

import android.util.Log;

public class LogPrint {
    public static void e(String Tag, String TextMsg) {
        if (ConfigurationClass.isLogPrintEnabled)
            Log.e(String.valueOf(Tag), String.valueOf(TextMsg));
    }

    public static void d(String Tag, String TextMsg) {
        if (ConfigurationClass.isLogPrintEnabled)
            Log.d(String.valueOf(Tag), String.valueOf(TextMsg));
    }

    public static void i(String Tag, String TextMsg) {
        if (ConfigurationClass.isLogPrintEnabled)
            Log.i(String.valueOf(Tag), String.valueOf(TextMsg));
    }


    public static void v(String Tag, String TextMsg) {
        if (ConfigurationClass.isLogPrintEnabled)
            Log.v(String.valueOf(Tag), String.valueOf(TextMsg));
    }

    public static void w(String Tag, String TextMsg) {
        if (ConfigurationClass.isLogPrintEnabled)
            Log.w(String.valueOf(Tag), String.valueOf(TextMsg));
    }

    /**
     * Prints the stack trace to standard error rather than through Log, and only when logging is
     * enabled.
     */
    public static void errorStack(Exception e) {
        if (ConfigurationClass.isLogPrintEnabled)
            e.printStackTrace();
    }


    public static void exceptionError(Exception e) {
        if (ConfigurationClass.isLogPrintEnabled) {
            // Uses an empty tag; a null message becomes "null".
            Log.e("", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }


}
