// Stand-in for the speech synthesizer SDK's native embedded engine: no voice model runs here.
// Engines are kept by handle with their model config, sample rate and parameters; synthesis turns
// the GBK text into 16-bit PCM of one tone per character (length set by the speed parameter,
// loudness by the volume) and hands it to the data listener in 100 ms frames. Codes are the
// engine's: 0 none, 2 not initialised, 4 bad parameter, 7 too much text, 9 no text.
package com.didi.speechsynthesizer.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import speech.tts.OnNewDataListener;

public final class EmbeddedSynthesizerEngine {
    public static final int ERR_NONE = 0;
    public static final int ERR_UNINIT = 2;
    public static final int ERR_PARAM = 4;
    public static final int ERR_TOO_MANY_TEXT = 7;
    public static final int ERR_NO_TEXT = 9;
    public static final int PARAM_VOLUME = 1;
    public static final int PARAM_SPEED = 2;
    public static final int MAX_TEXT_BYTES = 2048;
    /** The SDK's codes are the engine's plus this base. */
    public static final int SDK_ERROR_BASE = 2000;

    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<>();
    private static final Map<Long, String> DOMAINS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static volatile OnNewDataListener listener;

    private EmbeddedSynthesizerEngine() {
    }

    private static final class Engine {
        final String modelConfig;
        final int sampleRate;
        final Map<Integer, Long> params = new ConcurrentHashMap<>();
        final Map<String, Long> refreshed = new ConcurrentHashMap<>();

        Engine(String modelConfig, int sampleRate) {
            this.modelConfig = modelConfig;
            this.sampleRate = sampleRate;
        }
    }

    public static int getVersion() {
        return 10000;
    }

    private static String cString(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /** Opens an engine on the model config and sample rate; its handle goes to handler[0]. */
    public static int ddTTSEngineInit(byte[] modelConfig, byte[] sampleRate, long[] handler) {
        String config = cString(modelConfig);
        int rate;
        try {
            rate = Integer.parseInt(cString(sampleRate));
        } catch (NumberFormatException e) {
            return ERR_PARAM;
        }
        if (config.isEmpty() || rate <= 0 || handler == null || handler.length == 0) {
            return ERR_PARAM;
        }
        long handle = NEXT_HANDLE.getAndIncrement();
        ENGINES.put(handle, new Engine(config, rate));
        handler[0] = handle;
        return ERR_NONE;
    }

    public static int ddTTSEngineUninit(long handle) {
        return ENGINES.remove(handle) == null ? ERR_UNINIT : ERR_NONE;
    }

    public static int ddDoMaininit(String workPath, long handle) {
        if (!ENGINES.containsKey(handle)) {
            return ERR_UNINIT;
        }
        if (workPath == null || workPath.isEmpty()) {
            return ERR_PARAM;
        }
        DOMAINS.put(handle, workPath);
        return ERR_NONE;
    }

    public static int ddDoMainUninit(long handle) {
        return DOMAINS.remove(handle) == null ? ERR_UNINIT : ERR_NONE;
    }

    public static int refresh(long handle, String key) {
        Engine engine = ENGINES.get(handle);
        if (engine == null) {
            return ERR_UNINIT;
        }
        engine.refreshed.put(key, System.currentTimeMillis());
        return ERR_NONE;
    }

    public static int ddTTSSetParam(long handle, int type, long value) {
        Engine engine = ENGINES.get(handle);
        if (engine == null) {
            return ERR_UNINIT;
        }
        if (type != PARAM_VOLUME && type != PARAM_SPEED && type != 3) {
            return ERR_PARAM;
        }
        engine.params.put(type, value);
        return ERR_NONE;
    }

    /** Synthesises the first textLength bytes of the GBK text; frames go to the data listener. */
    public static int ddTTSSynthesis(long handle, byte[] text, int textLength, int flag) {
        Engine engine = ENGINES.get(handle);
        if (engine == null) {
            return ERR_UNINIT;
        }
        if (text == null || textLength <= 0) {
            return ERR_NO_TEXT;
        }
        if (textLength > MAX_TEXT_BYTES) {
            return ERR_TOO_MANY_TEXT;
        }
        String words = new String(text, 0, Math.min(textLength, text.length), Charset.forName("GBK"));
        long speed = Math.max(1, engine.params.getOrDefault(PARAM_SPEED, 100L));
        long volume = Math.max(0, Math.min(200, engine.params.getOrDefault(PARAM_VOLUME, 100L)));
        byte[] pcm = tonePcm(words, engine.sampleRate, speed, volume, 440);
        int frameBytes = engine.sampleRate / 10 * 2;
        OnNewDataListener target = listener;
        for (int at = 0; target != null && at < pcm.length; at += frameBytes) {
            int length = Math.min(frameBytes, pcm.length - at);
            target.onNewData(Arrays.copyOfRange(pcm, at, at + length), length);
        }
        return ERR_NONE;
    }

    /**
     * One tone per character (silence for white space), 16-bit little-endian: a quarter second at
     * speed 100, shorter as the speed grows; volume 0-200.
     */
    public static byte[] tonePcm(String text, int sampleRate, long speed, long volume, int baseTone) {
        int samplesPerChar = (int) (sampleRate / 4 * 100 / speed);
        int[] chars = text.codePoints().toArray();
        byte[] pcm = new byte[chars.length * samplesPerChar * 2];
        double amplitude = 12000.0 * volume / 200;
        for (int c = 0; c < chars.length; c++) {
            boolean silent = Character.isWhitespace(chars[c]);
            double tone = baseTone + (chars[c] % 12) * 20;
            for (int i = 0; i < samplesPerChar; i++) {
                short sample = silent ? 0 : (short) (amplitude * Math.sin(2 * Math.PI * tone * i / sampleRate));
                int at = (c * samplesPerChar + i) * 2;
                pcm[at] = (byte) sample;
                pcm[at + 1] = (byte) (sample >> 8);
            }
        }
        return pcm;
    }

    public static int convertEngineErrorToSDKError(int nativeCode) {
        return nativeCode == ERR_NONE ? 0 : SDK_ERROR_BASE + nativeCode;
    }

    /** 0 when the model file can be read and checked (its MD5 computed), else a parameter error. */
    public static int checkModelMd5(String modelPath) {
        return md5(modelPath) == null ? ERR_PARAM : ERR_NONE;
    }

    /** The model config file's text; empty when it cannot be read. */
    public static String getModelConfig(String path) {
        if (path == null) {
            return "";
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void setOnNewDataListener(OnNewDataListener dataListener) {
        listener = dataListener;
    }

    private static String md5(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
