package callback;

/**
 * The outcome of setting up the ID-card reader.
 */
public interface InitCallback {
    void onSuccess();

    void onFailed(int code);
}
