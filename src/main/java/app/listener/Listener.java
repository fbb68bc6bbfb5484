/*
 * Declares two no-argument void callbacks, onStart and onStop, which every implementer must
 * supply.
 */
package app.listener;

public interface Listener {
    void onStart();

    void onStop();
}
