/*
 * Each check asks the system again for the active network, so a result reflects the moment of the
 * call and nothing is cached between calls.
 */
package com.zennenor.empoweredtls.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks on the active network. With no active network every check returns false.
 */
public class Connectivity {

    /**
     * getActiveNetworkInfo gives null when no network is active, which is why every caller tests
     * for null first.
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected());
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // A connected network of another type, such as Ethernet, makes both the Wi-Fi and the
        // mobile check false while isConnected is true.
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);
    }
}
