// Stand-in for the speech synthesizer SDK's engine (a native voice model): no voice model runs
// here, so each text becomes 16 kHz 16-bit mono PCM of one tone per character, its length set by
// the text and the "spd" speed, its loudness by "vol"; it is written to an AudioTrack on the
// "param_stream_type" stream in real time (a 100 ms frame every 100 ms), and the listener gets the
// engine's events in order on the engine's own thread.
package com.didi.speechsynthesizer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechSynthesizer {
    public static final int ERR_NO_TEXT = 2001;
    public static final int ERR_RELEASED = 2002;
    public static final int ERR_ENGINE_BUSY = 2003;
    public static final int ERR_TOO_MANY_TEXT = 2007;
    public static final int MAX_TEXT_LENGTH = 1024;
    public static final int SAMPLE_RATE = 16000;
    /** 100 ms of audio. */
    public static final int FRAME_BYTES = SAMPLE_RATE / 10 * 2;

    private final Context context;
    private final SpeechSynthesizerListener defaultListener;
    private final Map<String, String> params = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tts-engine");
        t.setDaemon(true);
        return t;
    });
    private Job current;
    private boolean released;

    private SpeechSynthesizer(Context context, SpeechSynthesizerListener listener) {
        this.context = context.getApplicationContext();
        this.defaultListener = listener;
    }

    public static SpeechSynthesizer newInstance(int mode, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public void setParam(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setParam(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public synchronized int initEngine() {
        return released ? ERR_RELEASED : 0;
    }

    public synchronized boolean isPlaying() {
        return current != null;
    }

    public int synthesizeAndSpeak(String text, boolean speak, SpeechSynthesizerListener listener) {
        return start(text, 440, speak, listener);
    }

    /** The domain voice: the same engine in a lower voice. */
    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return start(text, 330, true, listener);
    }

    /** Stops the text in hand; its listener gets onCancel. */
    public synchronized void cancel() {
        if (current != null) {
            current.cancelled = true;
            current = null;
        }
    }

    public synchronized void releaseSynthesizer() {
        cancel();
        released = true;
        worker.shutdown();
    }

    private synchronized int start(String text, int baseTone, boolean speak, SpeechSynthesizerListener listener) {
        if (released) {
            return ERR_RELEASED;
        }
        if (text == null || text.trim().isEmpty()) {
            return ERR_NO_TEXT;
        }
        if (current != null) {
            return ERR_ENGINE_BUSY;
        }
        Job job = new Job(text, baseTone, speak, listener != null ? listener : defaultListener);
        current = job;
        worker.execute(job);
        return 0;
    }

    private synchronized boolean finish(Job job) {
        if (current == job) {
            current = null;
        }
        return !job.cancelled;
    }

    private int param(String key, int defaultValue) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** One tone per character: 250 ms at speed 100, shorter as the speed grows. */
    byte[] render(String text, int baseTone) {
        int speed = Math.max(1, param("spd", 100));
        int volume = Math.max(0, Math.min(200, param("vol", 100)));
        // In this stub the audio is sine tones from tonePcm, one per character, where the SDK's
        // engine synthesises spoken words from the text; at speed 100 each character gives 16000 /
        // 4 = 4000 samples, or 8000 bytes.
        return EmbeddedSynthesizerEngine.tonePcm(text, SAMPLE_RATE, speed, volume, baseTone);
    }

    private AudioTrack openTrack() {
        try {
            int stream = param("param_stream_type", AudioManager.STREAM_MUSIC);
            int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(stream, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME_BYTES), AudioTrack.MODE_STREAM);
            track.play();
            return track;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private final class Job implements Runnable {
        final String text;
        final int baseTone;
        final boolean speak;
        final SpeechSynthesizerListener listener;
        volatile boolean cancelled;

        Job(String text, int baseTone, boolean speak, SpeechSynthesizerListener listener) {
            this.text = text;
            this.baseTone = baseTone;
            this.speak = speak;
            this.listener = listener;
        }

        @Override
        public void run() {
            SpeechSynthesizer engine = SpeechSynthesizer.this;
            if (cancelled) {
                listener.onCancel(engine);
                return;
            }
            listener.onStartWorking(engine);
            if (text.length() > MAX_TEXT_LENGTH) {
                finish(this);
                listener.onError(engine, new SpeechError(ERR_TOO_MANY_TEXT, "text longer than " + MAX_TEXT_LENGTH));
                return;
            }
            byte[] pcm = render(text, baseTone);
            for (int at = 0; at < pcm.length; at += FRAME_BYTES) {
                int len = Math.min(FRAME_BYTES, pcm.length - at);
                listener.onNewDataArrive(engine, java.util.Arrays.copyOfRange(pcm, at, at + len), at + len >= pcm.length);
            }
            listener.onSynthesizeFinish(engine);
            if (speak) {
                listener.onSpeechStart(engine);
                AudioTrack track = openTrack();
                long begin = System.nanoTime();
                try {
                    for (int at = 0; at < pcm.length; at += FRAME_BYTES) {
                        long wait = begin / 1_000_000 + at / FRAME_BYTES * 100L - System.nanoTime() / 1_000_000;
                        if (wait > 0) {
                            try {
                                Thread.sleep(wait);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                        }
                        if (cancelled) {
                            listener.onCancel(engine);
                            return;
                        }
                        int len = Math.min(FRAME_BYTES, pcm.length - at);
                        byte[] frame = java.util.Arrays.copyOfRange(pcm, at, at + len);
                        if (track != null) {
                            track.write(frame, 0, len);
                        }
                        listener.onSpeechProgressChanged(engine, frame, len);
                    }
                } finally {
                    if (track != null) {
                        track.release();
                    }
                }
            }
            if (finish(this)) {
                listener.onSpeechFinish(engine);
            } else {
                listener.onCancel(engine);
            }
        }
    }
}
