package codec;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Turns a stored payload that is not JSON into JSON.
 */
public final class JsonCodec {
    private JsonCodec() {
    }

    /**
     * A payload kept as Base64 of JSON text gives that JSON back; any other text is wrapped as
     * {"raw": text}, so the result is always a JSON object or array.
     */
    public static String convert(String payload) {
        if (payload != null) {
            try {
                String decoded = new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
                if (JsonCheck.isJson(decoded)) {
                    return decoded;
                }
            } catch (IllegalArgumentException e) {
                // not Base64: wrapped below
            }
        }
        try {
            return new JSONObject().put("raw", payload == null ? JSONObject.NULL : payload).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
