/*
 * Checks that RoundImageView, at xhdpi, starts with a radius of 8 and builds its clip path
 * roundPath lazily when drawn. A layout that changes the width and a setRadius call each clear
 * roundPath, so the next draw rebuilds it for the new size or radius.
 */
package com.didi.map.widget;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RoundImageViewTest {

    @Test
    public void clipFollowsRadiusAndSize() {
        RoundImageView view = new RoundImageView(RuntimeEnvironment.getApplication());
        assertEquals(8f, view.radius, 0f);
        view.measure(100, 50);
        view.layout(0, 0, 100, 50);
        view.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        assertNotNull(view.roundPath);

        view.layout(0, 0, 200, 50);
        assertNull(view.roundPath);
        view.draw(new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)));
        assertNotNull(view.roundPath);

        view.setRadius(12f);
        assertEquals(12f, view.radius, 0f);
        assertNull(view.roundPath);
    }
}
