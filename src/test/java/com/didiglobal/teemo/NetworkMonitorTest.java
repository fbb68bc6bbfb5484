/*
 * Starts the network monitor through Teemo with a listener that collects events. It then feeds
 * link, loss and signal callbacks straight to new listener objects and checks the monitor's shared
 * state and the events it reports. A second test resets the observer's counters and runs a
 * throwing task through SafeRunnable.
 */
package com.didiglobal.teemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.ProxyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import network.Await;

/** The weak-network monitor: the listeners keep the state, each change is reported. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private static Teemo.Event last(List<Teemo.Event> events) {
        return events.get(events.size() - 1);
    }

    @Test
    public void changesAreKeptAndReported() {
        Context app = RuntimeEnvironment.getApplication();
        List<Teemo.Event> events = new CopyOnWriteArrayList<>();
        // The callback is a Kotlin function, so from Java it must return Unit.INSTANCE.
        Teemo.start(app, event -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        // Blocks until the first event, which describes the network at start.
        Await.until(() -> !events.isEmpty());
        assertTrue(NetworkMonitor.INSTANCE.getConnected());
        assertEquals(NetworkMonitor.INSTANCE.getNetworkType(app), events.get(0).getNetworkType());

        Network network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetwork();
        LinkProperties vpn = new LinkProperties();
        vpn.setInterfaceName("tun0");
        vpn.setHttpProxy(ProxyInfo.buildDirectProxy("proxy.test", 8080));
        NetworkCallbackListener listener = new NetworkCallbackListener();
        // A fresh listener still updates the shared monitor, and the event carries the interface
        // name and the proxy as host:port.
        listener.onLinkPropertiesChanged(network, vpn);
        Await.until(() -> last(events).getInterfaceName().equals("tun0"));
        assertEquals("proxy.test:8080", last(events).getProxy());

        listener.onLost(network);
        // Loss is reflected at once, without waiting for an event.
        assertFalse(NetworkMonitor.INSTANCE.getConnected());

        new SignalStrengthListener().onSignalStrengthsChanged(null);
        // Null signal strengths leave a level of 0.
        assertEquals(0, NetworkMonitor.INSTANCE.getSignalLevel());
    }

    @Test
    public void observerResetsAndFailuresStayInside() {
        Observer.INSTANCE.setType(Type.WEAK);
        Observer.INSTANCE.setCount(3);
        Observer.INSTANCE.getSamples().add(120L);
        // The reset sets the type back to UNKNOWN, the signal level to -1 and the count to 0, and
        // it empties the samples.
        ResetObserverAction.INSTANCE.invoke();
        assertEquals(Type.UNKNOWN, Observer.INSTANCE.getType());
        assertEquals(-1, Observer.INSTANCE.getSignalLevel());
        assertEquals(0, Observer.INSTANCE.getCount());
        assertTrue(Observer.INSTANCE.getSamples().isEmpty());

        // The test passes only if run() swallows the exception instead of rethrowing it.
        new SafeRunnable(() -> {
            throw new IllegalStateException("boom");
        }).run();
    }
}
