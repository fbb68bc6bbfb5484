/*
 * Implements the synthesizer engine interface by forwarding each call to static methods of
 * EmbeddedSynthesizerEngine, converting Java strings to the byte forms those calls take. Text for
 * synthesis is encoded in GBK. Config path and sample rate become zero-terminated byte arrays in
 * the platform default charset. Init receives the caller's long array, and later calls take the
 * engine handle as a plain long, passed through unchanged. A static helper can rewrite text
 * through a remotely toggled bad-case replacement list.
 */
package speech.tts;

import android.text.TextUtils;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.UnsupportedEncodingException;

import badcase.BadCaseReplacer;

public class EmbeddedEngineAdapter implements SynthesizerEngine {

    /**
     * Charset name used by synthesize and returned by getEncodeFormat; text bytes sent to the
     * engine are in this encoding.
     */
    public static final String FORMAT = "gbk";

    @Override
    public String getVersion() {
        String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
        SpeechLogger.logD(getModelType(), "当前版本:" + version);
        return version;
    }

    @Override
    public int doMainUninit(long engineHandler) {
        return EmbeddedSynthesizerEngine.ddDoMainUninit(engineHandler);
    }

    @Override
    public int initEngineWithConfig(String modelConfigPath, String sampleRate, String modelChecksum, long[] engineHandler, String asset) {
        // Only the config path and sample rate reach the engine, each as zero-terminated bytes;
        // modelChecksum and asset are not passed on. A null path or rate becomes a single zero
        // byte.
        return EmbeddedSynthesizerEngine.ddTTSEngineInit(toNullTerminatedBytes(modelConfigPath),
                toNullTerminatedBytes(sampleRate), engineHandler);
    }

    @Override
    public int refresh(long engineHandler, String key, String word) {
        // Only key is forwarded; word is not used here.
        return EmbeddedSynthesizerEngine.refresh(engineHandler, key);
    }

    @Override
    public int setParam(long engineHandler, int typeVolume, long volume) {
        return EmbeddedSynthesizerEngine.ddTTSSetParam(engineHandler, typeVolume, volume);
    }

    @Override
    public int synthesize(long engineHandler, String text, int length) throws UnsupportedEncodingException {
        // The length passed is the GBK byte count, not the character count: a two-character
        // Chinese string gives 4 bytes. If the charset is unsupported,
        // UnsupportedEncodingException goes to the caller.
        return EmbeddedSynthesizerEngine.ddTTSSynthesis(engineHandler, text.getBytes(getEncodeFormat()), text.getBytes(getEncodeFormat()).length, length);
    }

    @Override
    public int doMainInit(String workPath, long engineHandler) {
        return EmbeddedSynthesizerEngine.ddDoMaininit(workPath, engineHandler);
    }

    @Override
    public int convertErrorCode(int nativeCode) {
        return EmbeddedSynthesizerEngine.convertEngineErrorToSDKError(nativeCode);
    }

    @Override
    public int checkModelMd5(String modelChecksum) {
        return EmbeddedSynthesizerEngine.checkModelMd5(modelChecksum);
    }

    @Override
    public String getModelConfig(String asset) {
        return EmbeddedSynthesizerEngine.getModelConfig(asset);
    }

    @Override
    public String getModelType() {
        return "tts_hts";
    }

    @Override
    public void setOnNewDataListener(OnNewDataListener listener) {
        EmbeddedSynthesizerEngine.setOnNewDataListener(listener);
    }

    @Override
    public int ttsEngineUninit(long engineHandler) {
        return EmbeddedSynthesizerEngine.ddTTSEngineUninit(engineHandler);
    }

    /**
     * Copies the string's bytes and appends one zero byte, so "ab" gives three bytes ending in 0
     * and null gives a single 0. The charset here is the platform default, not FORMAT.
     */
    public final byte[] toNullTerminatedBytes(String originString) {
        if (originString == null) {
            originString = "";
        }
        byte[] arrays = originString.getBytes();
        byte nullTermBytes[] = new byte[]{0};
        byte resultBytes[] = new byte[arrays.length + 1];
        System.arraycopy(arrays, 0, resultBytes, 0, arrays.length);
        System.arraycopy(nullTermBytes, 0, resultBytes, arrays.length, 1);
        return resultBytes;
    }

    @Override
    public int getSampleRateInHz() {
        // Fixed at 16000 Hz whatever sampleRate string was given at init.
        return 16000;
    }

    @Override
    public String getEncodeFormat() {
        return FORMAT;
    }

    /**
     * apply bad case filter
     *
     * @param text target text
     * @return result
     */
    public static String applyBadCaseFilter(String text) {

        final String badCaseKey = "Android_tts_badcase_171115_share_toggle";

        SpeechLogger.logD("badCastKey = " + badCaseKey);
        IToggle toggle = Apollo.getToggle(badCaseKey);

        // The replacement list is read only when the toggle allows it; a disabled toggle or an
        // empty or missing list returns the text unchanged.
        if (toggle.allow()) {
            // try to get bad case list
            String badCaseList = toggle.getExperiment()
                    .getParam("mandarinBadCaseList", "");

            if (!TextUtils.isEmpty(badCaseList)) {
                return BadCaseReplacer.replace(badCaseList, text);
            }
        }

        return text;
    }
}
