// Stand-in for the RPC framework's converter that writes request bodies as JSON with Gson.
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class GsonSerialization {
    private final Gson gson = new Gson();

    public byte[] serialize(Object value) {
        return gson.toJson(value).getBytes(StandardCharsets.UTF_8);
    }
}
