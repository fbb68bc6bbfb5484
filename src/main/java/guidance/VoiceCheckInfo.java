package guidance;

/**
 * A voice prompt to check before it is played.
 */
public class VoiceCheckInfo {
}
