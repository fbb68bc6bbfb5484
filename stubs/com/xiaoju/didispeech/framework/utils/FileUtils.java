// Stand-in for the speech SDK's file helper: deletes a file by path.
package com.xiaoju.didispeech.framework.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file; nothing for a null or empty path. */
    public static boolean delete(String path) {
        return path != null && !path.isEmpty() && new File(path).delete();
    }
}
