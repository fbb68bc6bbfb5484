/*
 * Shows SimplePickerDialog in a real activity and drives its views directly. The first test
 * expects the texts, a head item and the latest item list to fill a picker of two wheels. Confirm
 * should then report the index and text chosen on the second wheel and dismiss the dialog. The
 * second test expects a custom view to hide the picker until it is cleared, and the close icon to
 * call the cancel callback and dismiss the dialog.
 */
package app.picker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.wheel.Wheel;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import widget.PickerView;

@RunWith(RobolectricTestRunner.class)
public class SimplePickerDialogTest {

    private final FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void show(SimplePickerDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "picker");
        // Showing a DialogFragment commits a transaction on the main looper; idling runs it, so
        // the views exist before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmReportsTheItemPickedInTheMainColumn() {
        SimplePickerDialog dialog = new SimplePickerDialog();
        dialog.setTexts("Pick a city", "", "OK");
        dialog.setHeadItem("Any");
        dialog.setItems(Arrays.asList("Beijing", "Shanghai"));
        // The second list replaces the first, so index 2 is "Shenzhen".
        dialog.setItems(Arrays.asList("Beijing", "Shanghai", "Shenzhen"));
        Object[] picked = new Object[2];
        dialog.setOnSelectedListener((index, text) -> {
            picked[0] = index;
            picked[1] = text;
        });
        show(dialog);

        assertEquals("Pick a city", dialog.titleView.getText().toString());
        assertEquals("OK", dialog.confirmButton.getText().toString());
        // The empty subtitle passed to setTexts keeps the subtitle hidden, and setting text later
        // shows it.
        assertEquals(View.GONE, dialog.subtitleView.getVisibility());
        dialog.setSubtitle("Where to");
        assertEquals(View.VISIBLE, dialog.subtitleView.getVisibility());

        PickerView picker = (PickerView) dialog.contentView;
        // Two wheels: the head-item column first and the main column at child 1.
        assertEquals(2, picker.getChildCount());
        ((Wheel) picker.getChildAt(1)).setSelectedIndex(2);
        dialog.confirmButton.performClick();
        // Idling again lets the dismiss started by confirm finish, so isAdded turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, picked[0]);
        assertEquals("Shenzhen", picked[1]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void closeCancelsAndCustomViewReplacesThePicker() {
        SimplePickerDialog dialog = new SimplePickerDialog();
        boolean[] cancelled = {false};
        dialog.setCallback(() -> cancelled[0] = true);
        View custom = new View(activity);
        dialog.setCustomView(custom);
        show(dialog);

        assertEquals(custom, dialog.customContainer.getChildAt(0));
        assertEquals(View.GONE, dialog.contentView.getVisibility());
        // Clearing the custom view shows the picker again.
        dialog.setCustomView(null);
        assertEquals(View.VISIBLE, dialog.contentView.getVisibility());

        // The close icon is looked up in the dialog's own root view.
        dialog.rootView.findViewById(R.id.iv_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isAdded());
    }
}
