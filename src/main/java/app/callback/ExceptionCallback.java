/*
 * Callback interface that receives a thread and the throwable that escaped it uncaught.
 */
package app.callback;

public interface ExceptionCallback {
    void onUncaughtException(final Thread t, final Throwable e);
}
