package config;

/**
 * Limits of the key report's voice notes.
 */
public final class RecordConfig {
    /** The longest voice note, in milliseconds: one minute. */
    public static final int RECORD_AUDIO_DURATION = 60 * 1000;

    private RecordConfig() {
    }
}
