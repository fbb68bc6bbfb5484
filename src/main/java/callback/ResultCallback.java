package callback;

/**
 * The outcome of an asynchronous call: success, or failure with a message.
 */
public interface ResultCallback {
    void onResult(boolean success, String message);
}
