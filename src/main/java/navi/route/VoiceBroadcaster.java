/*
 * Plays a VoiceEvent, whose type defaults to -1, matching none of the three type constants 0 to 2.
 */
package navi.route;

public interface VoiceBroadcaster {
    void playVoice(VoiceEvent voiceEvent);

    public static class VoiceEvent {
        public static final int sVoiceDengDeng = 2;
        public static final int sVoiceElectronic = 0;
        public static final int sVoiceRoute = 1;
        public float currentSpeed = 0.0f;
        public int limitSpeed = 0;
        public int type = -1;

    }
}
