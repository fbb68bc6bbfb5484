/*
 * Checks CacheDirectory.initialize under two external storage states set through Robolectric's
 * ShadowEnvironment. The stub NavSession returns a fixed plan source, reports itself ready and
 * hands out one CarEngine.
 */
package app.cache;

import static org.junit.Assert.*;

import android.os.Environment;

import com.didi.hawiinav.core.engine.car.CarEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import plan.PlanSource;

@RunWith(RobolectricTestRunner.class)
public class CacheDirectoryTest {
    private final PlanSource source = new PlanSource("online");
    private final CarEngine engine = new CarEngine();
    private final NavSession session = new NavSession() {
        public PlanSource getPlanSource() {
            return source;
        }

        public boolean isReady() {
            return true;
        }

        public CarEngine getCarEngine() {
            return engine;
        }
    };

    @Test
    public void navCacheLivesUnderTheMapFolderAndAttachesTheSession() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheDirectory cache = new CacheDirectory();
        cache.initialize(session, RuntimeEnvironment.getApplication());
        // With storage mounted, the cache path ends in the nav folder under the map folder, and
        // the directory is created on disk.
        assertTrue(cache.getCachePath().endsWith("/hawaii/hawii/nv"));
        assertTrue(new File(cache.getCachePath()).isDirectory());
        // The session's parts pass through: a new plan wrapper carries the session's source, and
        // readiness and the engine come from the session.
        assertSame(source, cache.newPlanWrapper().source);
        assertTrue(cache.isManagerReady());
        assertSame(engine, cache.getCarEngine());
        assertEquals("上车点", CacheDirectory.getTypeName(CacheDirectory.STRING_TYPE_BOARDING_POINT));
        // getTypeName returns null for a code it does not know, here 2.
        assertNull(CacheDirectory.getTypeName(2));
    }

    @Test
    public void withoutStorageTheSessionStaysDetached() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        CacheDirectory cache = new CacheDirectory();
        cache.initialize(session, RuntimeEnvironment.getApplication());
        // With storage removed, initialize leaves the path empty and never creates the manager.
        assertEquals("", cache.getCachePath());
        assertNull(cache.manager);
    }
}
