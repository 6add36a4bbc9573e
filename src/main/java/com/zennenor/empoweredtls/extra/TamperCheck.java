/*
 * Provides integrity checks on the running app. It compares the signing certificate's SHA-1 hex
 * digest, or its Base64 SHA digest, against values from NativeData, reads the debuggable flag from
 * ApplicationInfo, and queries system properties by reflection to judge whether it runs on an
 * emulator. validateAppSignature also sets StaticValues.readyToInit as a side effect.
 */
package com.zennenor.empoweredtls.extra;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.zennenor.empoweredtls.utils.NativeData;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.utils.Utils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class TamperCheck {
    private static final String APP_SIGNATURE = NativeData.APP_SIGNATURE;
    /**
     * VALID (0) and INVALID (1) are the int results returned by checkAppSignature.
     */
    private static final int VALID = 0;
    private static final int INVALID = 1;
    private static final String SIGNATURE = NativeData.SHA_APP_SIGNATURE;

    /**
     * Checks only the first signer certificate; an empty signatures array returns false without
     * touching readyToInit, and NameNotFoundException propagates if the app's own package cannot
     * be found.
     */
    public boolean validateAppSignature(Context context) throws PackageManager.NameNotFoundException {

        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;

        if (signatures.length > 0) {
            String signature = getSHA1(signatures[0].toByteArray());
            // readyToInit becomes true as soon as a signature is read, whether or not it matches.
            StaticValues.readyToInit = true;
            return APP_SIGNATURE.equals(signature);
        }
        return false;
    }

    /**
     * Requests SHA1 from the "BC" provider; the result is uppercase hex, two characters per byte,
     * so a 20-byte digest gives 40 characters.
     */
    public static String getSHA1(byte[] data) {
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("SHA1", "BC");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }

        mdEnc.update(data);
        byte[] buffArray = mdEnc.digest();
        return bytesToHex(buffArray);
    }

    private static String bytesToHex(byte[] bytes) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF maps the signed byte into 0..255, so a byte of -1 becomes 255,
            // giving 'F' for the high nibble (255 >>> 4 = 15) and 'F' for the low nibble.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Looks up a class and a method taking one String by names from Utils, then returns the
     * invoked result cast to String; any reflection failure propagates to the caller.
     */
    private static String getSystemProperty(String propName) throws Exception {
        Class<?> SystemProperties = Class.forName(Utils.systemProperty());
        Method get = SystemProperties.getMethod(Utils.get(), String.class);
        return (String) get.invoke(SystemProperties, propName);
    }

    /**
     * True if any of the three property tests matches; an exception from any lookup makes the
     * whole result false.
     */
    public static boolean checkEmulator() {
        try {
            boolean isGoldFish = getSystemProperty(Utils.kernal()).contains(Utils.goldFish());
            boolean isEmulatorBasedOnCPU = getSystemProperty(Utils.kernal()).length() > 0;
            boolean isEmulatorBasedOnProduct = getSystemProperty(Utils.product()).equals(Utils.sdk());

            if (isEmulatorBasedOnCPU || isGoldFish || isEmulatorBasedOnProduct)
                return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public boolean checkDebuggable(Context context) {
        return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Hashes each signer certificate with "SHA", Base64-encodes it, trims the line terminator that
     * Base64.DEFAULT appends, and returns VALID on the first match with SIGNATURE; any exception
     * or no match yields INVALID.
     */
    public int checkAppSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                signature.toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                if (SIGNATURE.equals(currentSignature.trim())) {
                    return VALID;
                }
            }
        } catch (Exception ex) {
        }
        return INVALID;
    }
}
