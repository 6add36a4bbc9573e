package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folder for cached files: "LazyList" on the external storage while it is mounted, otherwise the
 * app's cache folder. The folder is created if it does not exist.
 */
public class FileCache {

    private File cacheDir;

    public FileCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir = new File(Environment.getExternalStorageDirectory(), "LazyList");
        else
            cacheDir = context.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    /**
     * Deletes the files directly in the folder; subfolders stay. A folder that cannot be listed
     * is left alone.
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;
        for (File f : files)
            f.delete();
    }
}
