/*
 * Tells whether a character sequence is missing or holds no characters.
 */
package com.peltelin.driver.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
