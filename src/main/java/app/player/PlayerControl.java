/*
 * Common playback controls: play, stop, pause, release and a mode setting.
 */
package app.player;

public interface PlayerControl {

    void play();

    void stop();

    void pause();

    void release();

    void setMode(int mode);


}
