package e6;

/**
 * The assistant's page state holder.
 */
public class StateHolder {
}
