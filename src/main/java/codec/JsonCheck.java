package codec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Tells JSON text from other text.
 */
public final class JsonCheck {
    private JsonCheck() {
    }

    /**
     * True when the whole text is one JSON object or array.
     */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            return (value instanceof JSONObject || value instanceof JSONArray) && tokener.nextClean() == 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
