/*
 * Plain data holder for one voice prompt: text, MP3 bytes, an asset path, data offset and length,
 * ids, priority and type codes; it has no methods.
 */
package navi.route;

public class VoicePacket {
    public String assetPath;
    public int beepType;
    public int distanceKind;
    public String eventId;
    public int eventIdRaw;
    public boolean isIncreasePriority;
    public int modifyMode;
    public byte[] mp3Data;
    public int priority;
    public int subType;
    public String text;
    public int type;
    public long voiceDataLen;
    public long voiceDataOff;
    public long voiceId;
    public int voiceType;
}
