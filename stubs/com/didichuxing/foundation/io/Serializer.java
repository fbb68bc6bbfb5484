// Stand-in for the RPC framework's body serializer base class: turns a request body object into
// the bytes that are sent.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class Serializer<T> {

    public abstract InputStream serialize(T body) throws IOException;
}
