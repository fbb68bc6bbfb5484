/*
 * Holds the data for one voice prompt in public mutable fields, filled by one of three
 * constructors and read through plain getters.
 */
package com.didi.map.sdk.assistant.business;

import androidx.annotation.NonNull;

// A voice prompt.
// The text must be passed in when constructor.
public class VoicePrompt {
    /**
     * Left at 0 by the text-only constructor, which also leaves path and eventId null.
     */
    public int type;
    public String text; // voice prompt text
    public String path;
    public String eventId;

    /**
     * Set only by the five-argument constructor; the other two leave it at 0.
     */
    public int voiceType;
    /**
     * No constructor sets it, so it starts false until setAutoPlay or a direct write changes it.
     */
    public boolean autoPlay;

    public VoicePrompt(String text) {
        this.text = text;
    }

    public VoicePrompt(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    public VoicePrompt(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field except autoPlay, so two prompts that differ only in autoPlay print the
        // same.
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }
}
