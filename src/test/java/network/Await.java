/*
 * Polls the condition every 10 ms and fails the test once 10 seconds have passed. Between polls it
 * idles the Robolectric main looper, so that callbacks posted to the main thread by background
 * work can run and make the condition true.
 */
package network;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Waits for work done on other threads, running the main looper meanwhile. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the wait as a test failure instead of being
                // swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
