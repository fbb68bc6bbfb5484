/*
 * Lays out a MapRoadConditionsView at 60 by 400 inside a RelativeLayout. It checks the car's
 * position against progress, the reset, drawing while grayed, hiding, touch, a height change and
 * destroy.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapRoadConditionsViewTest {

    @Test
    public void carMovesUpWithTheTripProgress() {
        RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        MapRoadConditionsView view = new MapRoadConditionsView(RuntimeEnvironment.getApplication());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(60, 400);
        params.addRule(RelativeLayout.ABOVE, 42);
        parent.addView(view, params);
        // An explicit layout call stands in for a layout pass, and after it the color blocks are
        // valid.
        view.layout(0, 0, 60, 400);
        assertTrue(view.colorBlockValid);

        float start = view.carStartY;
        view.setProgress(0.5f);
        // Progress 0.5 moves the car up by half its travel from carStartY, since y grows downward.
        assertEquals(start - view.carTravel * 0.5f, view.carY, 1e-3f);
        view.setProgress(2f);
        // Progress 2 is clamped, so the car stops at one full travel, not twice it.
        assertEquals(start - view.carTravel, view.carY, 1e-3f);
        view.resetCar();
        assertEquals(view.roadTopBase, view.roadRect.top, 1e-3f);

        view.setGrayed(true);
        view.draw(new Canvas(Bitmap.createBitmap(60, 400, Bitmap.Config.ARGB_8888)));
        view.hide();
        assertFalse(view.isVisible());
        // Even when hidden, the view still consumes the touch.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        view.setLayoutHeight(300);
        assertEquals(300, params.height);
        // Setting the height also drops the ABOVE rule, which getRule then reports as 0.
        assertEquals(0, params.getRule(RelativeLayout.ABOVE));
        view.destroy();
        assertNull(view.carStrongBitmap);
    }
}
