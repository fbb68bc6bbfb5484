// Stand-in for the map SDK's path check: a usable path is an existing, writable folder.
package com.didi.hawaii.utils;

import java.io.File;

public final class PathChecker {
    private PathChecker() {
    }

    public static boolean isInvalid(String path) {
        if (path == null || path.isEmpty()) {
            return true;
        }
        File dir = new File(path);
        return !dir.isDirectory() || !dir.canWrite();
    }
}
