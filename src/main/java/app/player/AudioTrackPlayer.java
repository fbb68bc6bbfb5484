/*
 * Plays mono 16-bit PCM audio through an Android AudioTrack in streaming mode. configure works out
 * a buffer size and builds the track, from AudioAttributes when they are set and otherwise from a
 * legacy stream type. setAudioAttributes and useDefaultAttributes release the current track and
 * build a new one. Callers push PCM bytes with writeAudio and drive the track with play, pause,
 * stop and release; once release has nulled the track, each of these does nothing. Marker and
 * periodic position events go to whichever listener is set at the moment they fire.
 */
package app.player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class AudioTrackPlayer implements PlayerControl {

    public AudioTrack audioTrack;

    /**
     * Lower bound in bytes for the buffer size before it is doubled; a smaller platform minimum is
     * raised to this value.
     */
    public final int MIN_BUFFER_BYTES = 6240;

    /**
     * 播放音频的采样率 默认16k  16000
     * 音频的通道 单通道
     * 音频的格式为pcm 16bit
     */
    public int sampleRate = 16000;
    public int bufferSize;
    public int streamType;

    public final int CHANNEL_MASK = AudioFormat.CHANNEL_OUT_MONO;
    public final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * When non-null, configure builds the track from these attributes instead of streamType; it
     * stays null until setAudioAttributes runs, so both constructors build a legacy stream-type
     * track.
     */
    public AudioAttributes attributes;

    public AudioTrack.OnPlaybackPositionUpdateListener positionListener;

    public AudioTrackPlayer(int streamType) {
        configure(streamType, sampleRate);
    }

    public AudioTrackPlayer(int streamType, int sampleRateInHz) {
        configure(streamType, sampleRateInHz);
    }

    /**
     * Because it is final, a subclass cannot change what the constructors run. It does not release
     * an existing track; setAudioAttributes does that before calling it.
     */
    public final void configure(int streamType, int sampleRateInHz) {
        sampleRate = sampleRateInHz;
        this.streamType = streamType;
        //采样率
        this.bufferSize = AudioTrack.getMinBufferSize(sampleRate, CHANNEL_MASK, ENCODING);
        SpeechLogger.logD("min buffer size = " + this.bufferSize);
        // Takes the larger of the platform minimum and 6240, so a negative error code from
        // getMinBufferSize is also replaced by 6240.
        this.bufferSize = (MIN_BUFFER_BYTES >= this.bufferSize ? MIN_BUFFER_BYTES : this.bufferSize);
        SpeechLogger.logV("buffer size = " + this.bufferSize);
        //乘以2
        this.bufferSize *= 2;
        if (attributes != null) {
            AudioFormat audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(CHANNEL_MASK).setEncoding(ENCODING).build();
            // AUDIO_SESSION_ID_GENERATE makes the system allocate a new audio session for this
            // track.
            audioTrack = new AudioTrack(attributes,
                    audioFormat, bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        } else {
            audioTrack = new AudioTrack(this.streamType, sampleRateInHz, CHANNEL_MASK, ENCODING, bufferSize, AudioTrack.MODE_STREAM);
        }
        // The forwarding callback reads positionListener each time an event fires, so
        // setPositionListener takes effect without rebuilding the track.
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                if (positionListener != null) {
                    positionListener.onMarkerReached(audioTrack);
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
                if (positionListener != null) {
                    positionListener.onPeriodicNotification(audioTrack);
                }
            }
        });
    }

    /**
     * Synchronized with writeAudio, so a write never reaches a track while this method releases
     * and replaces it; the old track is freed before configure builds the new one from these
     * attributes.
     */
    public synchronized void setAudioAttributes(AudioAttributes attributes) {
        SpeechLogger.logD("setAudioAttributes: " + attributes);
        this.attributes = attributes;
        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }
        this.configure(this.streamType, this.sampleRate);
    }

    public void useDefaultAttributes() {
        // Media usage with speech content; installing it rebuilds the track.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        this.setAudioAttributes(audioAttributes);
    }

    public void setPositionListener(AudioTrack.OnPlaybackPositionUpdateListener listener) {
        this.positionListener = listener;
    }

    @Override
    public void play() {
        // AudioTrack throws IllegalStateException when play, pause or stop is called on a track
        // that did not initialise, so each control method checks the state first.
        if (null != audioTrack && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.play();
                SpeechLogger.logD(" mAudioTrack.play()---");
            }
        }
    }

    @Override
    public void pause() {
        if (null != audioTrack && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    @Override
    public void stop() {
        if (null != audioTrack && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.stop();
        }
    }

    /**
     * Does nothing here, because the output is fixed by streamType or attributes when configure
     * builds the track.
     */
    @Override
    public void setMode(int mode) {

    }

    @Override
    public void release() {
        // A track that failed to initialise is released too, so its native resources are freed.
        if (null != audioTrack) {
            audioTrack.release();
        }
        // Nulled afterwards, so every later call on this player does nothing.
        audioTrack = null;
    }

    /**
     * Returns what AudioTrack.write returns, which is the bytes written or a negative error code,
     * and this blocking write can wait for room in the track. It returns 0 when there is no track
     * or when any exception is thrown, including for a null buffer, because buffer.length is read
     * inside the try.
     */
    public synchronized int writeAudio(byte[] buffer) {
        try {
            if (audioTrack != null) {
                return audioTrack.write(buffer, 0, buffer.length);
            }
        } catch (Exception e) {

        }
        return 0;
    }

}
