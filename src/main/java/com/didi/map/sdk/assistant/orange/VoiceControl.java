package com.didi.map.sdk.assistant.orange;

/**
 * The page's side of the assistant: where the driver is, and the voice input it runs.
 */
public interface VoiceControl {
    Latlng getLatlng();

    void resumeVoice();

    void onStatusChanged(int status);
}
