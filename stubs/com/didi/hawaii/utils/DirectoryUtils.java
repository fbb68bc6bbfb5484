// Stand-in for the map SDK's storage folders: the SDK's base folder on shared storage.
package com.didi.hawaii.utils;

import android.os.Environment;

import java.io.File;

public final class DirectoryUtils {
    private DirectoryUtils() {
    }

    /** The base folder, or "" when shared storage is not mounted. */
    public static String getBasePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return new File(Environment.getExternalStorageDirectory(), "hawaii").getAbsolutePath();
    }
}
