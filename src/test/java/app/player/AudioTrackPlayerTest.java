/*
 * Checks that AudioTrackPlayer sizes its buffer from the platform minimum, plays and writes PCM,
 * builds a fresh stopped track when switched to default attributes, and writes nothing once
 * released.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.media.AudioManager;
import android.media.AudioTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioTrackPlayerTest {

    @Test
    public void playsPcmAndRebuildsForNewAttributes() {
        AudioTrackPlayer player = new AudioTrackPlayer(AudioManager.STREAM_MUSIC);
        int min = AudioTrack.getMinBufferSize(16000, player.CHANNEL_MASK, player.ENCODING);
        // The buffer is twice the larger of the platform minimum for 16 kHz and 6240; with a
        // minimum of 4000 it would be 12480.
        assertEquals(2 * Math.max(min, 6240), player.bufferSize);

        player.play();
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, player.audioTrack.getPlayState());
        byte[] pcm = new byte[3200];
        // writeAudio returns the number of bytes written, all 3200 here.
        assertEquals(pcm.length, player.writeAudio(pcm));

        AudioTrack before = player.audioTrack;
        player.useDefaultAttributes();
        assertNotSame(before, player.audioTrack);
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, player.audioTrack.getPlayState());

        player.release();
        assertNull(player.audioTrack);
        // After release the track is null, and writeAudio returns 0 instead of failing.
        assertEquals(0, player.writeAudio(pcm));
    }
}
