package params;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Turns a parameter object into JSON or into a flat map of its fields. */
public final class ParamConverter {
    private static final Gson GSON = new Gson();

    private ParamConverter() {
    }

    public static JSONObject convertToJSONObject(Object param) {
        try {
            return new JSONObject(GSON.toJson(param));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not an object: " + param, e);
        }
    }

    /** Each field by name; text and numbers as they are, nested objects and lists as JSON text. */
    public static Map<String, Object> convertToMap(Object param) {
        Map<String, Object> map = new LinkedHashMap<>();
        JsonObject tree = GSON.toJsonTree(param).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : tree.entrySet()) {
            JsonElement value = e.getValue();
            map.put(e.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
