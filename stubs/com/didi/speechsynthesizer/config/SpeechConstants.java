// Stand-in for the speech synthesizer SDK's constants: the asset names of its voice models.
package com.didi.speechsynthesizer.config;

public final class SpeechConstants {
    public static final String TTS_SPEECH_MODLE = "speech_chn_didi.dat";
    public static final String TTS_TEXT_MODLE = "text_hts_didi.dat";

    private SpeechConstants() {
    }
}
