package badcase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Mends words that the TTS engine reads wrongly: the bad-case list is a JSON object from each
 * written form to the form to speak instead, e.g. {"AB12":"A B 1 2"}.
 */
public final class BadCaseReplacer {
    private BadCaseReplacer() {
    }

    /**
     * The text with every listed form replaced; unchanged when the list is not a JSON object.
     */
    public static String replace(String badCaseList, String text) {
        if (text == null || badCaseList == null) {
            return text;
        }
        JSONObject cases;
        try {
            cases = new JSONObject(badCaseList);
        } catch (JSONException e) {
            return text;
        }
        String result = text;
        for (Iterator<String> it = cases.keys(); it.hasNext(); ) {
            String bad = it.next();
            if (!bad.isEmpty()) {
                result = result.replace(bad, cases.optString(bad));
            }
        }
        return result;
    }
}
