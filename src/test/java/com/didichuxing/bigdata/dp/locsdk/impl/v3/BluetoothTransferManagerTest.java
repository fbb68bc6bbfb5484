/*
 * Exercises the Bluetooth transfer manager against the transfer service singleton, which records
 * what is sent and can be fed received data. After one GCJ-02 fix is sent, further fixes at the
 * same moment add nothing, and a stale resend goes out only after main-looper time passes.
 * Incoming fixes are validated before listeners see them, and business state changes are sent as
 * codes until the manager is destroyed. Work runs on ThreadDispatcher, so each test calls flush
 * before checking.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static com.didichuxing.bigdata.dp.locsdk.impl.v3.BluetoothTransferManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import bluetoothtransfer.BluetoothTransferService;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTransferManagerTest {
    private final BluetoothTransferService service = BluetoothTransferService.getInstance();
    private final BluetoothTransferManager manager = new BluetoothTransferManager();

    /**
     * Waits at most 5 s for a marker task posted to the dispatcher after the work under test, and
     * fails if it never runs.
     */
    private static void flush() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadDispatcher.getInstance().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private BluetoothTransferService.Sent lastSent() {
        return service.getSent().get(service.getSent().size() - 1);
    }

    @Test
    public void sendsGcjFixesAtMostEvery830Ms() throws Exception {
        // With its switch off, the shared instance is the empty wrapper, so the test builds and
        // drives its own manager.
        assertTrue(getInstance() instanceof EmptyBluetoothTransferManagerWrapper);  // switch off
        manager.init(RuntimeEnvironment.getApplication());
        DIDILocation fix = new DIDILocation(116.4000004, 39.9, DIDILocation.COORDINATE_TYPE_GCJ02, "gps");
        fix.setTime(1000L);
        manager.transferLocation(fix);
        assertEquals(1, lastSent().type);
        assertEquals("116.4", lastSent().data.get(KEY_LNG));
        assertEquals("1", lastSent().data.get(KEY_SOURCE));

        int count = service.getSent().size();
        manager.transferLocation(new DIDILocation(116.4, 39.9, DIDILocation.COORDINATE_TYPE_WGS84, "gps"));
        manager.transferLocation(new DIDILocation(0, 0, DIDILocation.COORDINATE_TYPE_GCJ02, "gps"));
        manager.transferLocationIfStale(fix);
        flush();
        // A WGS-84 fix, a second GCJ-02 fix and an immediate stale resend right after the first
        // send all add nothing.
        assertEquals(count, service.getSent().size());
        // Moving the main looper on by 900 ms passes the 830 ms named by the test, so this time
        // the resend goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        manager.transferLocationIfStale(fix);
        flush();
        assertEquals(count + 1, service.getSent().size());
        manager.destroy();
        assertFalse(service.isStarted());
    }

    @Test
    public void recorderFixesAreCheckedBeforeListenersGetThem() throws Exception {
        manager.init(RuntimeEnvironment.getApplication());
        List<BluetoothLocation> got = new CopyOnWriteArrayList<>();
        manager.addListener(got::add);
        Map<String, String> data = new HashMap<>();
        // A complete, valid record. The next two receives break it, first by setting the bearing
        // to 400 and then by removing the latitude.
        String[] keys = {KEY_LNG, KEY_LAT, KEY_ACCURACY, KEY_BEARING, KEY_SPEED, KEY_ALTITUDE,
                KEY_TIMESTAMP_LOC, KEY_TIMESTAMP_MOBILE, KEY_SOURCE};
        String[] values = {"116.4", "39.9", "5", "90", "10", "50", "1000", "1001", "1"};
        for (int i = 0; i < keys.length; i++) {
            data.put(keys[i], values[i]);
        }
        service.receive(1, data);
        data.put(KEY_BEARING, "400");
        service.receive(1, data);
        data.remove(KEY_LAT);
        service.receive(1, data);
        flush();
        // Only the first, valid record reaches the listener.
        assertEquals(1, got.size());
        assertEquals(116.4f, got.get(0).getLongitude(), 0f);
        // The mobile timestamp comes from KEY_TIMESTAMP_MOBILE, which is 1001, not from the
        // location timestamp of 1000.
        assertEquals(1001L, got.get(0).getMobileTimestamp());
        manager.destroy();
    }

    @Test
    public void businessStatesAreSentAsCodes() throws Exception {
        manager.init(RuntimeEnvironment.getApplication());
        BizManager.getInstance().changeBizState(BizState.ORDER_ONTRIP, "order-1", "");
        flush();
        assertEquals(BluetoothTransferService.TYPE_BIZ_STATE, lastSent().type);
        // ORDER_ONTRIP goes out as the code 4 under the key state.
        assertEquals("4", lastSent().data.get("state"));

        manager.destroy();
        int count = service.getSent().size();
        BizManager.getInstance().changeBizState(BizState.ORDER_COMPLETE, "order-1", "");
        flush();
        // After destroy, a further state change sends nothing.
        assertEquals(count, service.getSent().size());
    }
}
