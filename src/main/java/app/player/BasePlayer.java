/*
 * Abstract base for players that share the PlayerControl contract, playback flags, a config, a
 * listener and an audio source. pause and stop route to setPaused and setState, which are empty
 * here, so they only have an effect where a subclass overrides those hooks.
 */
package app.player;

import android.media.AudioManager;

import audio.AudioSource;
import com.didi.speechsynthesizer.config.SpeechSynthesizerConfig;

public abstract class BasePlayer implements PlayerControl {

    public static final int PLAYER_EVENT_WAIT_PACKAGE = 0;
    public static final int PLAYER_EVENT_STREAMING = 2;

    public boolean isPrepared;

    /**
     * Static, so setMode on any player changes the mode for every BasePlayer.
     */
    public static int sDefaultMode = AudioManager.STREAM_MUSIC;//默认播放模式(媒体流)
    public SpeechSynthesizerConfig config;

    public int position;

    public boolean isMuted = false;
    public boolean isLooping = false;
    public boolean isSeeking = false;
    public boolean isBuffering = false;
    public boolean isReleased = false;
    /**
     * Volatile, so a stop request set on one thread is seen by a thread that reads it.
     */
    public volatile boolean isStopRequested = false;

    public PlayerListener listener;
    public AudioSource source;

    public static int getDefaultMode() {
        return sDefaultMode;
    }

    @Override
    public void pause() {
        this.setPaused(true);
    }

    @Deprecated
    public void setState(boolean muted, boolean looping) {

    }

    @Deprecated
    public void setPaused(boolean paused) {

    }

    @Override
    public abstract void play();

    @Override
    public void setMode(int mode) {
        BasePlayer.sDefaultMode = mode;
    }

    @Override
    public void stop() {
        this.setState(true, false);
    }

    /**
     * Delegates to source, so a null source throws NullPointerException.
     */
    public int getProgress() {
        return this.source.getProgress();
    }

}
