/*
 * On a boot-completed or reboot broadcast, runs the local root probes plus two RootBeer checks
 * and, if any reports root, erases the app's cache, folders, zip files, remaining files,
 * preferences and database through Utils.
 */
package com.zennenor.empoweredtls.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennenor.empoweredtls.utils.Utils;
import com.scottyab.rootbeer.RootBeer;

public class SwitchedOnReceiver extends BroadcastReceiver {
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        RootBeer rootBeer = new RootBeer(context);

        // Actions are compared case-insensitively; any other broadcast action leaves the app's
        // data untouched.
        if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED") || intent.getAction().equalsIgnoreCase("android.intent.action.REBOOT")) {
            if (RootUtil.isDeviceRooted() || rootBeer.isRootedWithoutBusyBoxCheck() || rootBeer.detectRootCloakingApps()) {
                Utils.deleteCache(context);
                Utils.ClearAllFolders(context);
                Utils.ClearAllZipFiles(context);
                Utils.ClearAllRemainingFiles(context);
                Utils.ClearPref(context);
                Utils.ClearDatabase(context);
            }
        }
    }
}
