/*
 * Global mutable strings that are null until assigned elsewhere and are shared by all code in the
 * process.
 */
package com.zennenor.empoweredtls.utils;

public class NativeData {
    public static String APP_SIGNATURE;
    public static String SHA_APP_SIGNATURE;
    public static String key;
    public static String ALGORITHM;
    public static String ENC_DEC_METHOD;
    public static String DECODE_KEY;
    public static String databaseName;
    public static String tableNames;
    public static String HEX;
}
