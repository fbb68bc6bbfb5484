package com.peltelin.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/** The app's server for a test: a local mock server that the base host setting points at. */
public final class LocalServer {
    private LocalServer() {
    }

    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("base_host", url(server, "")).commit();
        return server;
    }

    /** The server's URL of the path, by address (a host name lookup can be slow). */
    public static String url(MockWebServer server, String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
