/*
 * Checks that parseQuery splits the query after "?" into two strings, one of keys and one of
 * decoded values. Once a path is present, each string is joined with "&" and starts and ends with
 * "&". An empty input gives two empty strings.
 */
package app.url;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParamsTest {

    @Test
    public void queryIsFlattenedIntoKeysAndValues() {
        // "a%20b" is decoded to "a b" in the values string.
        assertArrayEquals(new String[]{"&x&y&", "&1&a b&"}, UrlParamsKt.parseQuery("p?x=1&y=a%20b"));
        // Parts without a value are skipped, a bad escape drops only that half.
        assertArrayEquals(new String[]{"&k&", "&"}, UrlParamsKt.parseQuery("p?e=&flag&k=%zz"));
        // A path without "?" still gives the bare "&" pair.
        assertArrayEquals(new String[]{"&", "&"}, UrlParamsKt.parseQuery("p"));
        assertArrayEquals(new String[]{"", ""}, UrlParamsKt.parseQuery(""));
    }
}
