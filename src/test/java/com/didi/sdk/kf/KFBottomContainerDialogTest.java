/*
 * Builds a KFBottomContainerDialog through its Builder with title, content, custom view,
 * background, and left and close buttons. It then shows the dialog in a MainActivity and checks
 * the views it exposes. Clicks and dismissal are recorded in a three-flag array.
 */
package com.didi.sdk.kf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KFBottomContainerDialogTest {

    @Test
    public void builtDialogShowsItsFieldsAndReportsClicks() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View custom = new View(activity);
        // Index 0 is set by the left button, 1 by the close button and 2 by the dismiss listener.
        // Lambdas can write to array elements but not to a local boolean.
        boolean[] events = new boolean[3];
        KFBottomContainerDialog dialog = new KFBottomContainerDialog.Builder()
                .setTitle("Title")
                .setContent("Body")
                .setContentView(custom)
                .setBackground(KFBottomContainerDialog.BackgroundEnum.F5F5F5)
                .setLeftBtn("Later", v -> events[0] = true)
                .setLeftBtnDismiss(false)
                .setCloseBtnClick(v -> events[1] = true)
                .setOnDismissListener(d -> events[2] = true)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "kf");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Title", dialog.titleView.getText().toString());
        assertEquals("Body", dialog.contentView.getText().toString());
        // No subtitle was set, so its view is hidden; the right button, also unset, is hidden too.
        assertEquals(View.GONE, dialog.subtitleView.getVisibility());
        assertEquals(custom, dialog.container.getChildAt(0));
        assertEquals(View.GONE, dialog.rightBtn.getVisibility());

        // the left button keeps the dialog open; the close button closes it
        dialog.leftBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events[0]);
        // setLeftBtnDismiss(false) keeps the fragment added after the left click.
        assertTrue(dialog.isAdded());
        dialog.getView().findViewById(R.id.dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events[1]);
        assertTrue(events[2]);
        // The close click runs its own callback and the dismiss listener, then removes the
        // fragment.
        assertFalse(dialog.isAdded());
    }
}
