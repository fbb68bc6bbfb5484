/*
 * Tests VDRLocationPlugin, the singleton that the service locator returns for DLocationPlugin. GPS
 * fixes fed through LocationDataCenter come back to the listener as fused fixes. A fix in Beijing
 * is shifted to GCJ-02, while a fix in an excluded zone, or any fix while is84 is set, is passed
 * through unchanged. Fused results that NativeUtils reports with NaN accuracy, at (0,0) or as null
 * never reach the listener, and the reason for the first two is logged in LocationRecorder. VDR
 * extras on a fused fix are turned into slope and low-confidence statuses, and GNSS calibration
 * info is passed to its own callback. The static flush and fix helpers are also used by
 * LocationDataCenterTest.
 */
package com.didi.flp.v3;

import static org.junit.Assert.*;

import android.location.Location;

import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.jni.JniUtils;
import com.didi.flp.v3.jni.NativeUtils;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;
import com.didichuxing.bigdata.dp.locsdk.common.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.concurrent.*;

import servicelocator.ComponentLocator;
import recorder.LocationRecorder;

@RunWith(RobolectricTestRunner.class)
public class VDRLocationPluginTest {
    private final VDRLocationPlugin vdr = VDRLocationPlugin.Companion.getInstance();

    /** Waits until the VDR thread has run what was posted before. */
    static void flush() throws InterruptedException {
        // The latch fails the test after five seconds instead of letting it hang if the VDR thread
        // never reaches the posted task.
        CountDownLatch done = new CountDownLatch(1);
        VdrThreadDispatcherKt.vdrThreadDispatcher().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Builds a bare "gps" Location with only latitude and longitude set.
     */
    static Location fix(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /**
     * Builds a fused fix with the given accuracy, zeros for the next two floats, time 1 and
     * provider "vdr", with each extra attached in the order given.
     */
    private static DLocation fused(double lat, double lng, float accuracy, Object... extras) {
        DLocation location = new DLocation(lat, lng, accuracy, 0f, 0f, 1L, "vdr");
        for (Object extra : extras) {
            location.putDLocationExtra(extra);
        }
        return location;
    }

    @Test
    public void startedPluginGivesFusedFixesInGcj02() throws Exception {
        DLocationPlugin plugin = ComponentLocator.load(DLocationPlugin.class).get();
        assertSame(vdr, plugin);
        // A copy-on-write list can take appends from another thread while the test reads it.
        List<DLocation> got = new CopyOnWriteArrayList<>();
        DLocationListener listener = got::add;
        plugin.setLocationListener(listener);
        plugin.start();

        LocationDataCenter.INSTANCE.updateLocation(fix(39.9, 116.4));
        LocationDataCenter.INSTANCE.updateLocation(fix(25.03, 121.56));  // Taipei, an excluded zone: as it is
        // While is84 is on, the third fix is passed through unconverted, which is why its
        // longitude stays exactly 116.4.
        ApolloProxy.instance.config.is84 = true;
        LocationDataCenter.INSTANCE.updateLocation(fix(39.9, 116.4));
        ApolloProxy.instance.config.is84 = false;
        flush();
        // The first fix, in Beijing, must be moved by more than 100 m but less than 1000 m by the
        // GCJ-02 conversion.
        double shift = EvilTransform.distanceMeters(116.4, 39.9, got.get(0).getLongitude(), got.get(0).getLatitude());
        assertTrue("GCJ-02 shift " + shift, shift > 100 && shift < 1000);
        assertEquals(121.56, got.get(1).getLongitude(), 0.0);
        assertEquals(116.4, got.get(2).getLongitude(), 0.0);

        plugin.stop();
        LocationDataCenter.INSTANCE.updateLocation(fix(39.9, 116.4));
        flush();
        // After stop, the native engine no longer runs, and the fix sent after stopping adds
        // nothing, so the count stays at 3.
        assertFalse(JniUtils.isRunning());
        assertEquals(3, got.size());
        plugin.removeLocationListener(listener);
        // cloneLocation keeps the latitude of the location it copies.
        assertEquals(39.9, LocationUtilsKt.cloneLocation(fix(39.9, 1)).getLatitude(), 0.0);
    }

    @Test
    public void badFixesAreRecordedAndExtrasReachTheirCallbacks() throws Exception {
        List<DLocation> got = new ArrayList<>();
        DLocationListener listener = got::add;
        vdr.setLocationListener(listener);
        List<Object> events = new ArrayList<>();
        vdr.setSlopeStatusCallBack(events::add);
        vdr.setLowConfidenceStatusCallBack(events::add);
        vdr.setGnssCalResultCallBack(events::add);
        vdr.start();
        flush();

        // LocationRecorder is a singleton that accumulates records, so only entries after this
        // index belong to this test.
        int recorded = LocationRecorder.INSTANCE.getRecords().size();
        // A NaN accuracy is logged as "Nan" and the (0,0) fix is logged as "Correct". Neither of
        // them, nor the null, reaches the listener.
        NativeUtils.onFuseLocChanged(fused(39.9, 116.4, Float.NaN));
        NativeUtils.onFuseLocChanged(fused(0.0, 0.0, 5f));
        NativeUtils.onFuseLocChanged(null);
        assertTrue(got.isEmpty());
        assertEquals("Nan", LocationRecorder.INSTANCE.getRecords().get(recorded).getFirst());
        assertEquals("Correct", LocationRecorder.INSTANCE.getRecords().get(recorded + 1).getFirst());

        DLocationExtraGNSSCalInfo cal = new DLocationExtraGNSSCalInfo();
        // Each fix emits its events before the next one. (1,0) gives TUNNEL_IN and HIGH followed
        // by the calibration info, (0,1) gives TUNNEL_OUT and LOW, and (7,7) emits no status. All
        // three fixes still reach the listener.
        NativeUtils.onFuseLocChanged(fused(39.9, 116.4, 5f, new DLocationExtraVDRInfo(1, 0), cal));
        NativeUtils.onFuseLocChanged(fused(39.9, 116.4, 5f, new DLocationExtraVDRInfo(0, 1)));
        NativeUtils.onFuseLocChanged(fused(39.9, 116.4, 5f, new DLocationExtraVDRInfo(7, 7)));
        assertEquals(3, got.size());
        assertEquals(Arrays.asList(
                VDRLocationPlugin.SlopeStatusEnum.TUNNEL_IN, VDRLocationPlugin.LowConfidenceStatusEnum.HIGH, cal,
                VDRLocationPlugin.SlopeStatusEnum.TUNNEL_OUT, VDRLocationPlugin.LowConfidenceStatusEnum.LOW), events);
        vdr.removeLocationListener(listener);
        vdr.stop();
    }
}
