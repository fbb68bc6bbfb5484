/*
 * Initializes the engine that EngineSwitcher selects, sets its speed, and collects the length of
 * each audio frame handed to the data listener during synthesis. For four characters at speed 200
 * the frames must add up to 16000 bytes, with no frame over 3200. Empty text and synthesis after
 * uninit must return the engine's own error codes. convertErrorCode must map no error to 0 and the
 * uninit code to a non-zero value, and init with a null config path must fail with the parameter
 * error.
 */
package speech.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The embedded engine through the switcher, and the shared voice settings. */
@RunWith(RobolectricTestRunner.class)
public class EngineSwitcherTest {

    @Test
    public void theCurrentEngineSynthesizesGbkTextIntoFramesOfItsLength() throws Exception {
        EngineSwitcher engine = EngineSwitcher.getInstance();
        // One-element array that init fills with the engine handle, which every later call passes
        // back.
        long[] handle = new long[1];
        // The sample rate is passed as a string, taken from the engine's own getSampleRateInHz.
        assertEquals(0, engine.initEngineWithConfig("/data/tts/model.conf", String.valueOf(engine.getSampleRateInHz()), "", handle, "asset"));
        assertEquals(0, engine.setParam(handle[0], TtsConstants.TTS_PARAM_SPEED, 200));
        List<Integer> frames = new ArrayList<>();
        engine.setOnNewDataListener((data, length) -> {
            frames.add(length);
            return 0;
        });

        assertEquals(0, engine.synthesize(handle[0], "前方右转", 0));
        // four characters at speed 200: 2000 samples of two bytes each, in 3200-byte frames
        assertEquals(4 * 2000 * 2, frames.stream().mapToInt(Integer::intValue).sum());
        assertTrue(frames.stream().allMatch(n -> n <= 3200));

        // errors come back as the engine's codes, which convert to the SDK's
        assertEquals(TtsConstants.TtsErrorCode.TTS_ERR_NO_TEXT, engine.synthesize(handle[0], "", 0));
        assertEquals(0, engine.ttsEngineUninit(handle[0]));
        // The released handle is still passed, so synthesis must detect the uninitialized engine
        // and return TTS_ERR_UNINIT.
        int uninit = engine.synthesize(handle[0], "你好", 0);
        assertEquals(TtsConstants.TtsErrorCode.TTS_ERR_UNINIT, uninit);
        assertNotEquals(0, engine.convertErrorCode(uninit));
        assertEquals(0, engine.convertErrorCode(TtsConstants.TtsErrorCode.TTS_ERR_NONE));
        assertEquals(TtsConstants.TtsErrorCode.TTS_ERR_PARMAM, engine.initEngineWithConfig(null, "16000", "", handle, "asset"));
    }
}
