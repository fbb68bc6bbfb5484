/*
 * Checks NumberKit's digit mapping and dp conversion. It also checks the Kotlin text helpers,
 * which set a TextView only when there is text, fall back to a default, hide the view or let a
 * predicate take over.
 */
package com.kf.universal.pay.onecar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Amount formatting and the pay page's text helpers. */
@RunWith(RobolectricTestRunner.class)
public class PayFormatTest {

    @Test
    public void formatsAmountsDigitByDigit() {
        // The expected values shift each digit down by one, with 0 becoming 9, so the digits 1, 2,
        // 3 and 0 give 0, 1, 2 and 9.
        assertEquals("01.29", NumberKit.formatNumber("12.30"));
        // Mapping stops at the first non-digit, dropping the point before it and everything after
        // it.
        assertEquals("01", NumberKit.formatNumber("12.a"));
        assertEquals("01", NumberKit.complementDigits("12a3"));
        assertEquals("", NumberKit.complementDigits(" "));
        // A leading point or a leading letter throws NumberFormatException instead of giving an
        // empty result.
        for (String bad : new String[]{".5", "a1"}) {
            try {
                NumberKit.formatNumber(bad);
                fail(bad);
            } catch (NumberFormatException expected) {
            }
        }
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // dpToPx rounds half up at the device density.
        assertEquals((int) (10 * density + 0.5f), NumberKit.dpToPx(10));
        assertEquals(0, NumberKit.dpToPx(0));
    }

    @Test
    public void setsTextOnlyWhenThereIsSome() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        assertTrue(TextsKtKt.setTextIfNotEmpty(view, "¥5"));
        // Blank text is not set and returns false, so the view keeps ¥5.
        assertFalse(TextsKtKt.setTextIfNotEmpty(view, "  "));
        assertFalse(TextsKtKt.setTextIfNotEmpty(null, "x"));
        assertEquals("¥5", view.getText().toString());

        TextsKtKt.setTextOrDefault(view, null, "--");
        assertEquals("--", view.getText().toString());

        // An empty value hides the view but leaves its old text in place.
        TextsKtKt.setTextOrGone(view, "");
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("--", view.getText().toString());
        TextsKtKt.setTextOrGone(view, "ok");
        assertEquals(View.VISIBLE, view.getVisibility());

        // Null text with no predicate returns false and hides the view again.
        assertFalse(TextsKtKt.setTextWithPredicate(view, null, null));
        assertEquals(View.GONE, view.getVisibility());
        // a predicate that handles the text keeps it from being set
        assertTrue(TextsKtKt.setTextWithPredicate(view, "new", (tv, text) -> true));
        assertEquals("ok", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(TextsKtKt.setTextWithPredicate(view, "new", (tv, text) -> false));
        assertEquals("new", view.getText().toString());
    }
}
