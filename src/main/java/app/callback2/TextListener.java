/*
 * Receives text, error and warning messages, each delivered as a single string.
 */
package app.callback2;

public interface TextListener {
    void onText(final String text);

    void onError(final String error);

    void onWarning(final String warning);
}
