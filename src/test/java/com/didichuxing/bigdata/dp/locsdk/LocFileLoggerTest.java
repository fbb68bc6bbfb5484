/*
 * Checks that the location logger writes nothing before init or after quit. In between it appends
 * one line per call, tagged I, W or E, to a dated file in the chosen directory.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LocFileLoggerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesLevelledLinesToADailyFile() throws Exception {
        LocFileLogger logger = new LocFileLogger();
        logger.info("not set up");
        logger.init(RuntimeEnvironment.getApplication());
        logger.setLogDir(tmp.getRoot());
        logger.info("fix %d", 1);
        logger.warn("weak %s", "gps");
        logger.error("lost");
        // Writes are queued on the logger's handler, and idling its looper runs them before the
        // file is read.
        shadowOf(logger.handler.getLooper()).idle();
        logger.quit();
        logger.info("after quit");

        String day = LocFileLogger.getDateFormat().format(new Date());
        List<String> lines = Files.readAllLines(new File(tmp.getRoot(), "com.peltelin.driver_locsdk_" + day + ".txt").toPath());
        assertEquals(3, lines.size());
        // The first 13 characters of each line come before the level tag, so the rest is the
        // level, a slash and the formatted message.
        assertEquals("I/fix 1", lines.get(0).substring(13));
        assertEquals("W/weak gps", lines.get(1).substring(13));
        assertEquals("E/lost", lines.get(2).substring(13));
        assertNull(LocFileLogger.formatLog("I", null));
    }
}
