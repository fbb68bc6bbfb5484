/*
 * Parses JSON into an instance of the given class through one shared Gson instance.
 */
package json;

import com.google.gson.Gson;

public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static Object fromJson(String json, Class<?> cls) {
        return GSON.fromJson(json, cls);
    }
}
