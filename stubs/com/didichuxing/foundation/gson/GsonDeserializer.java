// Stand-in for the RPC framework's Gson converter: reads a reply body as JSON into the type that
// the service method's callback expects.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.Deserializer;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDeserializer<T> implements Deserializer<T> {
    private static final Gson GSON = new Gson();
    private final Type type;

    public GsonDeserializer(Type type) {
        this.type = type;
    }

    @Override
    public T deserialize(InputStream in) throws IOException {
        try {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
