package callback;

/**
 * Told about the bubbles of a bubble controller.
 */
public interface BubbleCallback {
}
