/*
 * Start, progress and volume callbacks with empty default bodies, so implementers override only
 * the ones they need.
 */
package app.callback2;

public interface DefaultListener {
    default void onStart() {

    }

    default void onProgress(int progress) {

    }

    default void onVolume(int volume) {

    }
}
