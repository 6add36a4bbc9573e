/*
 * Decides whether the device shows signs of root access by combining three probes: a substring
 * test on the build tag string, a scan for the existence of a list of file paths, and a check of
 * whether running a command prints anything. The marker values each probe looks for come from
 * Utils, so changing them there changes what counts as rooted.
 */
package com.zennenor.empoweredtls.extra;

import android.os.Build;

import com.zennenor.empoweredtls.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootUtil {
    String[] paths;


    /**
     * Short-circuits, so the later probes, including the process launch, run only when the earlier
     * ones found nothing.
     */
    public static boolean isDeviceRooted() {
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    /**
     * Build.TAGS may be null on some builds, hence the null guard before the substring test.
     */
    private static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains(Utils.getData1());
    }

    private static boolean checkRootMethod2() {
        String[] paths = Utils.getData2();
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * Any single line of output counts as rooted; an exception anywhere, including failure to
     * start the command, yields false, and a started process is destroyed on every path.
     */
    private static boolean checkRootMethod3() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(Utils.getData3());
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }

    }


    private static boolean canExecuteCommand(String command) {
        boolean executedSuccesfully;
        try {
            Runtime.getRuntime().exec(command);
            executedSuccesfully = true;
        } catch (Exception e) {
            executedSuccesfully = false;
        }
        return executedSuccesfully;
    }


}
