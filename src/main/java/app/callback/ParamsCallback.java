/*
 * Callback interface that delivers a result as a map of string parameters.
 */
package app.callback;

import java.util.Map;

public interface ParamsCallback {


    void onResult(final Map<String, String> params);
}
