/*
 * Static helpers for the app's local data. They copy streams, delete directories, clear the cache,
 * course files, preferences and databases, and decipher stored values. The course helpers all work
 * on the CourseContent folder under the app's files directory and create it first if it is
 * missing. The cipher helpers each pass StaticValues.dataKey and a value from RootUtilData to
 * DataSecurity.decipher and return the result.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.zennenor.empoweredtls.extra.RootUtilData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * Copies in 1 KB chunks until end of stream. Neither stream is closed. A read or write
     * failure reaches the caller, which then knows dest is only partly written.
     */
    public static void CopyStream(InputStream source, OutputStream dest) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        // read returns -1 at end of stream and may fill less than the buffer, so only len bytes
        // are written on each pass.
        while ((len = source.read(buffer, 0, buffer.length)) != -1) {
            dest.write(buffer, 0, len);
        }
    }

    public static boolean deleteDirectory(File dir) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles returns null when dir is not a directory or cannot be read. In that case
            // the method returns true at once and leaves dir in place.
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        // Only this outermost delete decides the result; the results of the deletes inside the
        // loop are ignored. A dir that does not exist gives false here.
        return dir.delete();
    }

    public static void deleteCache(Context context) {
        // Any exception skips the rest of the block and is swallowed, so a failure while deleting
        // the cache directory leaves FileCache uncleared.
        try {
            deleteDirectory(context.getCacheDir());
            FileCache fileCache = new FileCache(context);
            fileCache.clear();
        } catch (Exception e) {
        }
    }

    public static void ClearAllFolders(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(cw.getFilesDir(), "CourseContent");
        if (!directory.exists()) directory.mkdirs();
        File[] files = directory.listFiles();
        // Only subdirectories are removed; plain files at the top level of CourseContent stay.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (!file.isFile())
                deleteDirectory(file);
        }
    }

    public static void ClearAllZipFiles(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(cw.getFilesDir(), "CourseContent");
        if (!directory.exists()) directory.mkdirs();
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // The extension is the text after the last dot in the path, compared without case. For
            // example, "course.ZIP" splits into ["course", "ZIP"] and is deleted, while a path
            // with no dot leaves the whole path as the last piece.
            String[] parts = file.getPath().split("\\.");
            if (parts[parts.length - 1].equalsIgnoreCase("zip"))
                LogPrint.e("delete", file.delete() ? "Yes" : "no");
        }
    }

    public static void ClearAllRemainingFiles(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(cw.getFilesDir(), "CourseContent");
        if (!directory.exists()) directory.mkdirs();
        // File.delete fails on a non-empty directory, so folders that still hold content stay
        // unless ClearAllFolders has emptied them first.
        for (File file : directory.listFiles()) {
            if (file.exists())
                LogPrint.e("delete", file.delete() ? "Yes" : "no");
        }
    }

    public static void ClearPref(Context context) {
        // apply commits the cleared preferences to memory at once and writes them to disk in the
        // background.
        context.getSharedPreferences(StaticValues.PreferenceKey.myPreferenceFile, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void ClearDatabase(Context context) {
        try {
            // A database that fails to delete, or throws, does not stop the caller; the exception
            // is only logged.
            context.deleteDatabase("EmpoweredTLS");
            context.deleteDatabase("LXP_DB");
        } catch (Exception ex) {
            LogPrint.errorStack(ex);
        }
    }

    public static String getData1() {
        return DataSecurity.decipher(StaticValues.dataKey, RootUtilData.Key1);
    }

    /**
     * The result has the same length and order as KeyList2, with each entry deciphered separately.
     * getData3 does the same for KeyList3.
     */
    public static String[] getData2() {
        String[] strings = new String[RootUtilData.KeyList2.length];
        for (int i = 0; i < RootUtilData.KeyList2.length; i++) {
            strings[i] = DataSecurity.decipher(StaticValues.dataKey, RootUtilData.KeyList2[i]);
        }
        return strings;
    }

    public static String[] getData3() {
        String[] strings = new String[RootUtilData.KeyList3.length];
        for (int i = 0; i < RootUtilData.KeyList3.length; i++) {
            strings[i] = DataSecurity.decipher(StaticValues.dataKey, RootUtilData.KeyList3[i]);
        }
        return strings;
    }

    public static String systemProperty() {
        return DataSecurity.decipher(StaticValues.dataKey, RootUtilData.SYSTEM_PROPERTY);
    }

    public static String goldFish() {
        return DataSecurity.decipher(StaticValues.dataKey, RootUtilData.GOLDFISH);
    }

    public static String get() {
        return DataSecurity.decipher(StaticValues.dataKey, RootUtilData.GET);
    }

    public static String sdk() {
        return DataSecurity.decipher(StaticValues.dataKey, RootUtilData.SDK);
    }

    public static String product() {
        return DataSecurity.decipher(StaticValues.dataKey, RootUtilData.PRODUCT);
    }

    public static String kernal() {
        return DataSecurity.decipher(StaticValues.dataKey, RootUtilData.KERNEL);
    }

    public static String hardware() {
        return DataSecurity.decipher(StaticValues.dataKey, RootUtilData.HARDWARE);
    }
}
