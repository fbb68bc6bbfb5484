package com.kf.universal.pay.onecar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kf.universal.pay.onecar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay page's tip under a view. */
@RunWith(RobolectricTestRunner.class)
public class PayTipsPopWindowTest {

    @Test
    public void showsFormattedTipOnceUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        PayTipsPopWindow tips = new PayTipsPopWindow(activity);

        tips.setTipsText("Save {¥5} on {this} trip");
        CharSequence text = ((TextView) tips.getMView().findViewById(R.id.pay_tips_text)).getText();
        assertEquals("Save ¥5 on this trip", text.toString());
        StyleSpan[] bold = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("¥5", text.subSequence(((Spanned) text).getSpanStart(bold[0]), ((Spanned) text).getSpanEnd(bold[0])).toString());

        PopupWindow window = tips.showPopWindow(anchor);
        assertTrue(window.isShowing());
        assertTrue(window.isOutsideTouchable());
        assertSame(window, tips.showPopWindow(anchor));

        tips.dismiss();
        assertFalse(window.isShowing());
        PopupWindow again = tips.showPopWindow(anchor);
        assertTrue(again != window && again.isShowing());
        tips.dismissIfShowing();
        assertFalse(again.isShowing());

        tips.setVisible(false);
        assertEquals(View.GONE, tips.getMView().getVisibility());
    }
}
