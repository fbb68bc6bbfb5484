/*
 * Checks dp2px at xhdpi, where one dp is two pixels. Results round to the nearest pixel, and a
 * non-zero value never becomes 0.
 */
package com.didiglobal.watermark.utils;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DimensionUtilsTest {

    @Test
    public void roundsAndNeverLosesANonZeroValue() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(20, DimensionUtilsKtKt.dp2px(10f, context));
        // 1.25 dp is 2.5 px, which rounds up to 3.
        assertEquals(3, DimensionUtilsKtKt.dp2px(1.25f, context));
        // 0.1 dp is 0.2 px, which would round to 0 but is kept at 1, or at -1 for a negative
        // value.
        assertEquals(1, DimensionUtilsKtKt.dp2px(0.1f, context));
        assertEquals(-1, DimensionUtilsKtKt.dp2px(-0.1f, context));
    }
}
