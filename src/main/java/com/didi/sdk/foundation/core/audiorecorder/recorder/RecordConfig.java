package com.didi.sdk.foundation.core.audiorecorder.recorder;

import java.io.File;

/**
 * The settings of one recording: what it is for (scene, type, extra info), how long it may run and
 * the file it goes to (set when it starts).
 */
public class RecordConfig {
    private final String extraInfo;
    private final int sceneCode;
    private final int recordType;
    private volatile int maxDuration;
    private final long timeoutMillis;
    private File recordFile;

    /**
     * @param maxDuration the longest the recording runs, in seconds
     * @param timeoutMillis how long an upload may take
     */
    public RecordConfig(String extraInfo, int sceneCode, int recordType, int maxDuration, long timeoutMillis) {
        this.extraInfo = extraInfo;
        this.sceneCode = sceneCode;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.timeoutMillis = timeoutMillis;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    /** Lets a running recording go on longer (or stop sooner). */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /** Recordings are 16 kHz mono 16-bit PCM. */
    public String getAudioFormat() {
        return "pcm";
    }

    public File getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(File recordFile) {
        this.recordFile = recordFile;
    }
}
