package voiceview;

/**
 * The view that hosts a wake scene: how long the scene stays.
 */
public interface SceneHost {
    /** Milliseconds left before the scene closes. */
    long getRemainTime();
}
