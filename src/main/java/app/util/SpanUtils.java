/*
 * Turns text with a single brace-marked segment into a SpannableString: the braces are stripped
 * and the marked part is given an absolute size in dip, larger when the text has any digit. The
 * index helpers find the brace positions, and formatSizedText uses them to work out the span range
 * on the brace-free text.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    public static final int SMALL_TEXT_SIZE = 30;
    public static final int LARGE_TEXT_SIZE = 36;

    // Strips the braces and resizes the text that was between '{' and '}'.
    public static SpannableString formatSizedText(CharSequence text) {
        int start = indexOfOpenBrace(text.toString());
        // The close brace is searched after open braces are removed, so its index lines up with
        // the text once '{' is gone.
        int end = indexOfCloseBrace(text.toString().replace("{", ""));
        text = text.toString().replace("{", "");

        // Keeps start within the shortened text.
        if (start > text.length() - 1) {
            start = Math.max(text.length() - 1, 0);
        }

        SpannableString spannable = new SpannableString(text.toString().replace("}", ""));

        // Moves end back one because removing '}' shifts the marked characters left; for "a{12}b",
        // start is 1, end goes from 3 to 2, and the span (1, 3) covers "12" in "a12b".
        if (end > 0 && text.charAt(end) == '}') {
            end = end - 1;
        }

        spannable = new SpannableString(spannable);
        // A digit anywhere in the text, not just in the marked part, selects the larger size; with
        // no braces the span covers the whole text.
        if (containsDigit(spannable.toString())) {

            spannable.setSpan(new AbsoluteSizeSpan(LARGE_TEXT_SIZE, true),
                    start,
                    end + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new AbsoluteSizeSpan(SMALL_TEXT_SIZE, true),
                    start,
                    end + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static boolean containsDigit(String text) {
        Pattern lpattern = Pattern.compile("[0-9]+?");
        Matcher m = lpattern.matcher(text);
        return m.find();
    }

    /**
     * Returns 0 when there is no '{', the same as a brace at the start.
     */
    public static int indexOfOpenBrace(String text) {
        int count = text.length();
        for (int i = 0; i < count; i++) {
            if (text.charAt(i) == '{') {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns 0 both when there is no digit and when the first character is one.
     */
    public static int indexOfFirstDigit(String text) {
        int count = text.length();
        for (int i = 0; i < count; i++) {
            if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                return i;
            }
        }
        return 0;
    }

    /**
     * Index 0 is never checked, and with no '}' the last index is returned, so an unmarked text
     * spans to its end.
     */
    public static int indexOfCloseBrace(String text) {
        int count = text.length() - 1;
        for (int i = text.length() - 1; i > 0; i--) {
            if (text.charAt(i) == '}') {
                return i;
            }
        }
        return count;
    }
}
