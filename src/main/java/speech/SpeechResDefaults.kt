package speech

/**
 * The speech resources that the app downloads when the remote list is missing: the TTS voice
 * model and the assistant's wake-up model, on the app's server (paths under the base host).
 */
internal object SpeechResDefaults {
    fun defaultResList(): String = """[
        {"type":"tts_voice","url":"/speech/res/tts_voice.dat"},
        {"type":"assistant_wakeup","url":"/speech/res/assistant_wakeup.bin"}
    ]"""
}
