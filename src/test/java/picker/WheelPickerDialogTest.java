/*
 * Shows a WheelPickerDialog on a MainActivity and drives the buttons of its title bar. The right
 * button reports the wheel's index to the select listener and closes the dialog. The left button
 * runs the caller's click listener and then closes the dialog. Data, title, suffix and selection
 * set before show must appear once the view is built.
 */
package picker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerDialogTest {

    /**
     * JUnit creates a new instance for each test, so each test builds its own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void confirmReportsTheWheelsPosition() {
        WheelPickerDialog dialog = new WheelPickerDialog();
        dialog.setData(Arrays.asList("1", "2", "3"));
        dialog.setTitle("Seats");
        dialog.setSuffix("seats");
        dialog.setSelectedIndex(1);
        // Before show the selection is held but not reported: getSelectedIndex stays 0 until the
        // wheel exists, and only then does it read 1.
        assertEquals(0, dialog.getSelectedIndex());
        // One-element arrays let the lambdas store results that the test reads afterwards.
        int[] selected = {-1};
        dialog.setSelectListener(index -> selected[0] = index);
        dialog.show(activity.getSupportFragmentManager(), "wheel");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, dialog.getSelectedIndex());
        // titleBar and suffixView are read as fields, so they must stay visible to this package.
        assertEquals("Seats", ((TextView) dialog.titleBar.findViewById(R.id.popup_title)).getText().toString());
        assertEquals("seats", dialog.suffixView.getText().toString());
        // After show, setSelectedIndex moves the wheel at once, so confirming reports 2.
        dialog.setSelectedIndex(2);
        dialog.titleBar.findViewById(R.id.popup_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, selected[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void leftRunsTheCallersListenerThenCloses() {
        WheelPickerDialog dialog = new WheelPickerDialog();
        boolean[] left = {false};
        dialog.setLeftClickListener(v -> left[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "wheel");
        shadowOf(Looper.getMainLooper()).idle();
        // One click both runs the caller's listener and dismisses, so the listener need not close
        // the dialog itself.
        dialog.titleBar.findViewById(R.id.popup_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(left[0]);
        assertFalse(dialog.isAdded());
    }
}
