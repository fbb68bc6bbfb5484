package com.peltelin.driver.other.recoverreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.LocalServer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recover report's heartbeat stores the last time the app was alive, in seconds. */
@RunWith(RobolectricTestRunner.class)
public class RecoverReportManagerTest {

    @Test
    public void heartbeatStoresTimeOnceStarted() throws Exception {
        // The order-serving screen of an earlier test in this process may have started it.
        Field initFlag = RecoverReportManager.class.getDeclaredField("initFlag");
        initFlag.setAccessible(true);
        ((AtomicBoolean) initFlag.get(null)).set(false);
        assertEquals(0, ServingRecoverStorage.INSTANCE.getLastKillTimestamp());
        long before = System.currentTimeMillis() / 1000;
        RecoverReportManager.INSTANCE.startTimer();
        LocalServer.idleUntil(() -> ServingRecoverStorage.INSTANCE.getLastKillTimestamp() != 0);
        long stored = ServingRecoverStorage.INSTANCE.getLastKillTimestamp();
        assertTrue(stored >= before && stored <= System.currentTimeMillis() / 1000);
    }
}
