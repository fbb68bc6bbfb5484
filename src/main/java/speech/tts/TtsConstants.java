package speech.tts;

/**
 * Keys appear to be namespaced, so equal values mean different things: LANGUAGE_EN and
 * TTS_PARAM_SPEED are both 2.
 */
public class TtsConstants {

    public static final int TTS_PARAM_LANGUAGE = 3;
    public static final int LANGUAGE_EN = 2;
    public static final int TTS_PARAM_VOLUME = 1;
    public static final int TTS_PARAM_SPEED = 2;

    /**
     * TTS ERR CODE
     */
    public static class TtsErrorCode {

        /**
         * The codes are not contiguous. Compare against these constants rather than using them as
         * an index or a range.
         */
        public static final int TTS_ERR_NONE = 0; // no error
        public static final int TTS_ERR_BUSY = 1; // busy
        public static final int TTS_ERR_UNINIT = 2; // uninited
        public static final int TTS_ERR_MEMORY = 3; // error in memory allocation
        public static final int TTS_ERR_PARMAM = 4; // error in parameter
        public static final int TTS_ERR_RUN_TIME = 5; // run time error
        public static final int TTS_ERR_TOO_MANY_TEXT = 7; // too much text
        public static final int TTS_ERR_NO_TEXT = 9; // no text input
    }
}
