// Stand-in for the old OkHttp 2 stream type that uploads take: an InputStream over another one.
package com.squareup.okhttp.internal.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class OkInputStream extends FilterInputStream {
    public OkInputStream(InputStream in) {
        super(in);
    }
}
