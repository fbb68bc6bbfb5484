package bridge;

/**
 * Sends the native answer to one JS bridge call back to the page.
 */
public interface JsCallback {
    /**
     * @param result the answer, as JSON text
     */
    void onResult(String result);
}
