/*
 * Tests that the LocationDataCenter singleton forwards navigation context, sensor samples and GNSS
 * measurements to JniUtils, NavEngine and SensorRecorder. The forwarded work runs on the VDR
 * thread, so each test calls flush from VDRLocationPluginTest before it asserts. Because the
 * singleton and the sinks keep their state between calls, the sensor test reads baseline counts
 * first and checks only the change.
 */
package com.didi.flp.v3;

import static com.didi.flp.v3.VDRLocationPluginTest.flush;
import static org.junit.Assert.*;

import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.jni.JniUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xy.*;

@RunWith(RobolectricTestRunner.class)
public class LocationDataCenterTest {
    /**
     * The same INSTANCE is used by every test and by VDRLocationPluginTest.
     */
    private final LocationDataCenter center = LocationDataCenter.INSTANCE;

    @Test
    public void feedsNavigationContextInOrder() throws Exception {
        center.feedNavData(new byte[]{1, 2});
        center.updateRouteIds(new long[]{7, 8}, 8);
        center.setOrderInfo(1, "order-1");
        center.updateOrderStage(3);
        // Waits until the VDR thread has applied all four updates, so the JniUtils getters return
        // the new values.
        flush();
        assertArrayEquals(new byte[]{1, 2}, JniUtils.getNavData());
        assertEquals(8, JniUtils.getCurrentRouteId());
        assertEquals("order-1", JniUtils.getOrderId());
        assertEquals(3, JniUtils.getOrderStage());
        assertArrayEquals(new long[]{7, 8}, NavEngine.getInstance().getRouteIds());
        center.resetNavState();
        flush();
        // After resetNavState, the current route id reads back as -1.
        assertEquals(-1, JniUtils.getCurrentRouteId());
    }

    @Test
    public void sensorSamplesReachEngineAndRecorder() throws Exception {
        center.registerSensorListener();
        SensorEvents.Listener listener = SensorHub.getInstance().getListeners().get(0);
        // These are baselines, because earlier sensor samples may already have been counted.
        int acc = JniUtils.getAccelerationCount();
        int rows = SensorRecorder.getInstance().getRows().size();
        listener.onAccelerationChanged(new float[]{1f, 2f, 3f}, 100L, 90L);
        // Three samples go in, but only two rows are recorded: the acceleration at time 100 and
        // the orientation at time 120. The pressure sample with null values adds no row.
        listener.onPressureChanged(null, 110L);
        listener.onOrientationChanged(10f, 20f, 30f, 97L, 120L);
        flush();
        assertEquals(acc + 1, JniUtils.getAccelerationCount());
        List<SensorRecorder.Row> recorded = SensorRecorder.getInstance().getRows();
        assertEquals(rows + 2, recorded.size());
        assertEquals(100L, recorded.get(rows).time);
        // The orientation row has type 5 and takes its time from the last argument, 120, not from
        // 97.
        assertEquals(5, recorded.get(rows + 1).type);
        assertEquals(120L, recorded.get(rows + 1).time);

        // Unregistering empties the hub's listener list. Registering V3 then adds a
        // VdrSensorListenerV3 to SensorHubV3 instead.
        assertTrue(center.tryUnregisterSensorListener());
        assertTrue(SensorHub.getInstance().getListeners().isEmpty());
        assertTrue(center.tryRegisterSensorListenerV3());
        assertTrue(SensorHubV3.getInstance().getListeners().get(0) instanceof VdrSensorListenerV3);
    }

    @Test
    public void gnssMeasurementsFollowTheSwitch() throws Exception {
        NavEngine engine = NavEngine.getInstance();
        // Measurements are forwarded only while isOpenGnss is on and the data center is added.
        // Here, {"off":1} arrives before the switch is on, null is skipped, {"sv":12} is
        // forwarded, and {"sv":13} arrives after removal, so {"sv":12} is the last value stored.
        center.addGnssMeasurements();
        engine.onGnssMeasurements("{\"off\":1}");
        ApolloProxy.instance.config.isOpenGnss = true;
        center.addGnssMeasurements();
        engine.onGnssMeasurements(null);
        engine.onGnssMeasurements("{\"sv\":12}");
        center.removeGnssMeasurements();
        engine.onGnssMeasurements("{\"sv\":13}");
        // The switch lives on the shared config object, so it is turned back off for other tests.
        ApolloProxy.instance.config.isOpenGnss = false;
        flush();
        assertEquals("{\"sv\":12}", JniUtils.getGNSSMeasurements());
    }
}
