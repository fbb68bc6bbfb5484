/*
 * Defines the operations a speech synthesis engine offers: setup and teardown around a long engine
 * handle, parameters, synthesis, model checks, error code mapping and audio output through a
 * listener.
 */
package speech.tts;

import java.io.UnsupportedEncodingException;

public interface SynthesizerEngine {

    String getVersion();

    int doMainUninit(long engineHandler);

    int initEngineWithConfig(String modelConfigPath, String sampleRate, String modelChecksum, long[] engineHandler, String asset);

    int refresh(long engineHandler, String key, String word);

    int setParam(long engineHandler, int typeVolume, long volume);

    /**
     * length is separate from the text; the embedded implementation passes the text's encoded byte
     * count alongside it.
     */
    int synthesize(long engineHandler, String text, int length) throws UnsupportedEncodingException;

    int doMainInit(String workPath, long engineHandler);

    int convertErrorCode(int nativeCode);

    int checkModelMd5(String modelChecksum);

    String getModelConfig(String asset);

    String getModelType();

    void setOnNewDataListener(OnNewDataListener listener);

    int ttsEngineUninit(long engineHandler);

    int getSampleRateInHz();

    String getEncodeFormat();
}
