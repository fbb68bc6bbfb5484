/*
 * A single callback that turns something on or off through one boolean flag.
 */
package app.callback2;

public interface FlagSetter {
    void setEnabled(boolean enabled);
}
