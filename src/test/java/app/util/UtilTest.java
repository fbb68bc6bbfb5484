/*
 * Checks TaskExecutor and SpanUtils. The first test expects execute to run work off the main
 * thread. It also expects replacePostDelayed to drop the earlier main-looper post of the same
 * runnable in favour of the new delay. The second test expects braces in the text to be removed
 * and the braced part to get a size span, the larger size for digits and the smaller one
 * otherwise.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void taskExecutorRunsInTheBackgroundAndReplacesPosts() throws Exception {
        FutureTaskName name = new FutureTaskName();
        TaskExecutor.getInstance().execute(name);
        // The FutureTask records the thread that ran it; get blocks until the task has run, and
        // the result must not be the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), name.get());

        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        TaskExecutor.getInstance().postDelayed(task, 100);
        TaskExecutor.getInstance().replacePostDelayed(task, 300);
        // The first post would have run at 100 ms had it survived, so 0 runs at 200 ms shows it
        // was replaced; the one run comes at 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs.get());
    }

    private static class FutureTaskName extends java.util.concurrent.FutureTask<Thread> {
        FutureTaskName() {
            // The callable returns the thread that runs it, which get then yields.
            super(Thread::currentThread);
        }
    }

    private static AbsoluteSizeSpan span(SpannableString text) {
        return text.getSpans(0, text.length(), AbsoluteSizeSpan.class)[0];
    }

    @Test
    public void bracedTextIsResized() {
        SpannableString text = SpanUtils.formatSizedText("Earn {12} yuan");
        assertEquals("Earn 12 yuan", text.toString());
        // With the braces removed, "12" spans from 5 to 7 in "Earn 12 yuan".
        assertEquals(5, text.getSpanStart(span(text)));
        assertEquals(7, text.getSpanEnd(span(text)));
        assertEquals(SpanUtils.LARGE_TEXT_SIZE, span(text).getSize());

        // without digits the smaller size; without a closing brace the span runs to the end
        SpannableString words = SpanUtils.formatSizedText("a{bc");
        assertEquals("abc", words.toString());
        // The end of 3 is the full length of "abc".
        assertEquals(3, words.getSpanEnd(span(words)));
        assertEquals(SpanUtils.SMALL_TEXT_SIZE, span(words).getSize());
        assertEquals("", SpanUtils.formatSizedText("").toString());
    }
}
