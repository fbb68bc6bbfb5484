/*
 * Holds the current speed, volume, model type and speaker type as shared strings in a lazily
 * created singleton. Setters store and log a value. Each getter takes a default that it stores
 * when the field is null, so the first default given sticks.
 */
package speech.tts;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class TtsModelState {

    /**
     * Volatile so values set on one thread are seen by readers on others; all start null.
     */
    public volatile String speed;
    public volatile String speakerType;
    public volatile String modelType;
    public volatile String volume;

    public TtsModelState() {
    }

    public static TtsModelState getInstance() {
        return InstanceHolder.instance;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
        SpeechLogger.logD("Model sync, update speed:" + speed);
    }

    public void setVolume(String volume) {
        this.volume = volume;
        SpeechLogger.logD("Model sync, update volume:" + volume);
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
        SpeechLogger.logD("Model sync, update model type:" + modelType);
    }

    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
        SpeechLogger.logD("Speaker sync, update speaker type:" + speakerType);
    }

    /**
     * If volume is null the default is stored and returned, so getVolume("5") then getVolume("9")
     * both give "5". Calling setVolume(null) lets the next default take effect again; the other
     * getters follow the same rule.
     */
    public String getVolume(String defaultVolume) {
        if (volume == null) {
            volume = defaultVolume;
        }
        return volume;
    }

    public String getSpeed(String defaultSpeed) {
        if (speed == null) {
            speed = defaultSpeed;
        }
        return speed;
    }

    public String getModelType(String defaultModelType) {
        if (modelType == null) {
            modelType = defaultModelType;
        }
        return modelType;
    }

    public String getSpeakerType(String defaultSpeakerType) {
        if (speakerType == null) {
            speakerType = defaultSpeakerType;
        }
        return speakerType;
    }

    /**
     * Built on first getInstance call through class initialisation.
     */
    public static class InstanceHolder {
        public static final TtsModelState instance = new TtsModelState();
    }
}
