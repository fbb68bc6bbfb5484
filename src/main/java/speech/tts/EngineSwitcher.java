/*
 * Serves as one entry point that implements SynthesizerEngine by handing every call to whatever
 * engine currentEngine holds, logging each call first. Both currentEngine and lastEngine start as
 * one EmbeddedEngineAdapter, and no code here replaces either. The shared instance comes from a
 * holder class, so it is built on the first getInstance call. The labels passed to
 * getCurrentEngine name engine routines rather than the interface methods, so log lines read
 * differently from the call sites.
 */
package speech.tts;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

public class EngineSwitcher implements SynthesizerEngine {

    /**
     * Volatile so a reassignment made on one thread is seen by threads calling through
     * getCurrentEngine; each delegating call reads it once.
     */
    public volatile SynthesizerEngine currentEngine;
    /**
     * Starts as the same object as currentEngine.
     */
    public SynthesizerEngine lastEngine;

    public EngineSwitcher() {
        currentEngine = new EmbeddedEngineAdapter();
        lastEngine = currentEngine;
    }

    public static EngineSwitcher getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getVersion() {
        return getCurrentEngine("getVersion").getVersion();
    }

    @Override
    public int doMainUninit(long engineHandler) {
        return getCurrentEngine("ddDoMainUninit").doMainUninit(engineHandler);
    }

    @Override
    public int initEngineWithConfig(String modelConfigPath, String sampleRate, String modelChecksum, long[] engineHandler, String asset) {
        return getCurrentEngine("ddTTSEngineInitConfig").initEngineWithConfig(modelConfigPath, sampleRate, modelChecksum, engineHandler, asset);
    }

    @Override
    public int refresh(long engineHandler, String key, String word) {
        return getCurrentEngine("refresh").refresh(engineHandler, key, word);
    }

    @Override
    public int setParam(long engineHandler, int typeVolume, long volume) {
        return getCurrentEngine("ddTTSSetParam").setParam(engineHandler, typeVolume, volume);
    }

    @Override
    public int synthesize(long engineHandler, String text, int length) throws UnsupportedEncodingException {
        return getCurrentEngine("ddTTSSynthesis").synthesize(engineHandler, text, length);
    }

    @Override
    public int doMainInit(String workPath, long engineHandler) {
        return getCurrentEngine("ddDoMaininit").doMainInit(workPath, engineHandler);
    }

    @Override
    public int convertErrorCode(int nativeCode) {
        return getCurrentEngine("convertEngineErrorToSDKError").convertErrorCode(nativeCode);
    }

    /**
     * Logs the given model type next to the current engine's type and always returns false; it
     * changes no engine.
     */
    public boolean logModelType(String modelType) {
        SpeechLogger.logD("embedded engine modelType:" + modelType +
                ", last modelType:" + currentEngine.getModelType());
        return false;
    }

    @Override
    public int checkModelMd5(String modelChecksum) {
        return getCurrentEngine("checkModelMd5").checkModelMd5(modelChecksum);
    }

    @Override
    public String getModelConfig(String asset) {
        return getCurrentEngine("getModelConfig").getModelConfig(asset);
    }

    @Override
    public String getModelType() {
        return getCurrentEngine("getModelType").getModelType();
    }

    @Override
    public void setOnNewDataListener(OnNewDataListener listener) {
        getCurrentEngine("setOnNewDataListener").setOnNewDataListener(listener);

    }

    @Override
    public int ttsEngineUninit(long engineHandler) {
        return getCurrentEngine("ddTTSEngineUninit").ttsEngineUninit(engineHandler);
    }

    /**
     * Every delegating method routes through here, and methodName only labels the debug log; the
     * result is the engine held at the moment of the read.
     */
    public final SynthesizerEngine getCurrentEngine(String methodName) {
        SpeechLogger.logD(methodName + " --> current embedded engine:" + currentEngine);
        return currentEngine;
    }

    @Override
    public int getSampleRateInHz() {
        return getCurrentEngine("getSampleRateInHz").getSampleRateInHz();
    }

    @Override
    public String getEncodeFormat() {
        return getCurrentEngine("getEncodeFormat").getEncodeFormat();
    }

    /**
     * The JVM initialises this nested class, and so builds the instance, on first access;
     * class-initialisation locking makes getInstance return one shared instance.
     */
    public static class InstanceHolder {
        public static final EngineSwitcher instance = new EngineSwitcher();
    }
}
