/*
 * Loads the native library named quiet and catches any Throwable, such as UnsatisfiedLinkError, so
 * callers carry on even when the library is absent.
 */
package app.util2;

public class NativeLoader {
    public static void loadQuietLibrary() {
        try {
            System.loadLibrary("quiet");
        } catch (Throwable t) {
            new StringBuilder().append("load elf error ").append(t);
        }
    }
}
