// Stand-in for the voice input SDK's service: it is available when the device can open a 16 kHz
// mono microphone input.
package voice;

import android.media.AudioFormat;
import android.media.AudioRecord;

public final class VoiceService {
    private static final VoiceService INSTANCE = new VoiceService();

    private VoiceService() {
    }

    public static VoiceService getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) > 0;
    }
}
