// Stand-in for the RPC framework's file helpers.
package com.didichuxing.foundation.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Deletes the file, or the folder with all it holds; false when something stays.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
