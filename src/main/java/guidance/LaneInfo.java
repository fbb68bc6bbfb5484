package guidance;

/**
 * The lanes at the next junction.
 */
public class LaneInfo {
}
