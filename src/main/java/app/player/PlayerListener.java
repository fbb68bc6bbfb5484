/*
 * Callbacks a player sends about itself: start, pause, stop, release, generic event codes, and
 * each data chunk with its valid length.
 */
package app.player;

public interface PlayerListener {

    void onStart(BasePlayer player);

    void onPause(BasePlayer player);

    void onData(BasePlayer player, byte[] bytes, int length);

    void onEvent(BasePlayer player, int eventType);

    void onStop(BasePlayer player);

    void onRelease(BasePlayer player);
}
