package com.pelvavik.plugin;

import android.content.Context;

import java.io.File;

public class FileStore {
    /**
     * The folder of AdDownloader's disk cache, under the app's cache directory.
     */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "plugin_download");
    }

    public static boolean delete(File file) {
        return file.delete();
    }
}
