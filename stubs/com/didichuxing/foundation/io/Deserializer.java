// Stand-in for the RPC framework's reply body converter.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public interface Deserializer<T> {
    T deserialize(InputStream in) throws IOException;
}
