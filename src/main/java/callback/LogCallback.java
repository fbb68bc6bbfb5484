package callback;

/**
 * Receives the ID-card reader's log lines.
 */
public interface LogCallback {
    void onLog(String tag, String msg);
}
