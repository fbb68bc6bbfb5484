package listener;

/**
 * Listens to the bubbles of a bubble controller.
 */
public interface BubbleListener {
}
