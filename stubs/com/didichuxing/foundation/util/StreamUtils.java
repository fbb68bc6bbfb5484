// Stand-in for the RPC framework's stream helpers.
package com.didichuxing.foundation.util;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is done with
        }
    }
}
