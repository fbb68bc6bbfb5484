// Stand-in for the RPC framework's body serializer base class (its name is kept as the code calls
// it): turns a request body object into the bytes that are sent.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class seehtnfeyudtvreudeohrnrnwlrb_2<T> {

    public abstract InputStream serialize(T body) throws IOException;
}
