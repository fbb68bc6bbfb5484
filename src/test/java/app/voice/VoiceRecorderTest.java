/*
 * Robolectric tests of VoiceRecorder's start and stop cycle and of how it maps the recorder's peak
 * amplitude to a volume level. Both tests share one listener that logs each start, stop and
 * exception callback by name into the events list. The first test checks the order of the logged
 * events, the hour-stamped .amr file name and the path that stopRecording returns. The second test
 * swaps the recorder field for a stub so it can feed fixed peaks to getVolumeLevel.
 */
package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {

    /**
     * The activity supplies the cache directory and is passed as the Context to startRecording and
     * stopRecording.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callback names go here in call order. JUnit builds a new test instance for each test, so
     * every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final VoiceRecorder.RecordListener listener = new VoiceRecorder.RecordListener() {
        @Override
        public void onRecordStart(MediaRecorder recorder) {
            events.add("start");
        }

        @Override
        public void onRecordStop(MediaRecorder recorder) {
            events.add("stop");
        }

        @Override
        public void onException(Exception e) {
            events.add("exception");
        }

        @Override
        public void onRecordInfo(MediaRecorder mr, int what, int extra) {
        }

        @Override
        public void onRecordError(MediaRecorder mr, int what, int extra) {
        }
    };

    @Test
    public void recordsANoteToATimeNamedFile() {
        File dir = new File(activity.getCacheDir(), "notes");
        VoiceRecorder voiceRecorder = new VoiceRecorder(dir.getPath(), listener);
        // The hour is read just before recording starts, and only this yyyyMMddHH prefix of the
        // file name is checked, so the minutes and seconds in the name have no effect on the test.
        String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        voiceRecorder.startRecording(activity);

        assertEquals(List.of("start"), events);
        assertTrue(voiceRecorder.isRecording());
        assertTrue(voiceRecorder.fileName.startsWith(hour));
        assertTrue(voiceRecorder.fileName.endsWith(".amr"));

        String path = voiceRecorder.stopRecording(activity, false);
        // The returned path is the absolute path of fileName inside the directory given to the
        // constructor.
        assertEquals(new File(dir, voiceRecorder.fileName).getAbsolutePath(), path);
        assertFalse(voiceRecorder.isRecording());
        assertFalse(voiceRecorder.hasValidFile());
        assertEquals(0.0, voiceRecorder.getAmplitudeDb(), 0.0);
    }

    @Test
    public void volumeLevelFollowsTheLoudness() {
        VoiceRecorder voiceRecorder = new VoiceRecorder(activity.getCacheDir().getPath(), listener);
        // Each peak is paired with the level it should give: 500 gives 2, 3000 gives 3, 18000
        // gives 6 and 60000 gives 7, so louder input gives a higher level.
        int[] peaks = {500, 3000, 18000, 60000};
        int[] levels = {2, 3, 6, 7};
        for (int i = 0; i < peaks.length; i++) {
            final int peak = peaks[i];
            // Assigning the field directly lets getVolumeLevel read getMaxAmplitude from this
            // stub, with no recording started.
            voiceRecorder.recorder = new MediaRecorder() {
                @Override
                public int getMaxAmplitude() {
                    return peak;
                }
            };
            assertEquals("peak " + peak, levels[i], voiceRecorder.getVolumeLevel());
        }
    }
}
