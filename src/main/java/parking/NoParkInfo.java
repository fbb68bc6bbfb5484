package parking;

/**
 * A no-parking zone ahead.
 */
public class NoParkInfo {
}
