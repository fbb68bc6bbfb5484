package audio;

/**
 * Where a player's audio comes from.
 */
public interface AudioSource {
    /** How far playback has got, in percent of the audio. */
    int getProgress();
}
