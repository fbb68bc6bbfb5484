/*
 * Checks the utility extensions under an xhdpi 360×640 dp configuration. It covers callables sent
 * to named threads and to the main looper, blocks posted to the main handler, resource, colour,
 * format and span helpers, and IOUtil copying, reading, URI resolution and filtered deletion.
 * Main-thread work runs only when a test idles the paused main looper, so each such step idles it
 * before reading results. FileRowProvider serves one fixed row so that a content URI resolves to a
 * file path.
 */
package com.didi.sdk.tools.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.didi.sdk.the_one_executors.safeNumLargeThan0
import com.didi.sdk.the_one_executors.toCall
import com.didi.sdk.the_one_executors.toJob
import com.didi.sdk.tools.utils.ktx.*
import com.peltelin.driver.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import spans.SymbolFontSizeSpan

/**
 * xhdpi sets the density to 2, so dp values double: 8 dp is 16 px and 360 dp is 720 px.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UtilsTest {

    /**
     * Returns the name of whichever thread runs it.
     */
    private val threadName = Callable { Thread.currentThread().name }

    @Test
    fun tasksRunOnTheThreadsTheyName() {
        // The plain submit runs on a thread from a default-named pool.
        assertTrue(threadName.submitCallable()!!.get().startsWith("pool-"))
        assertEquals("worker", threadName.submitCallableToWorker()!!.get())
        assertEquals("scheduler", threadName.scheduleCallable(10).get())
        val onMain = Callable { Looper.myLooper() == Looper.getMainLooper() }.submitCallableToMain()!!
        // The callable runs only once the main looper is idled, so the idle comes before get().
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onMain.get())
        assertEquals(5, Callable { 5 }.toCall().call())
        // A negative value falls back to the default, while zero is kept.
        assertEquals(5, (-1).safeNumLargeThan0(5))
        assertEquals(0, 0.safeNumLargeThan0(5))
    }

    @Test
    fun blocksPostedToMainAreRepostedAndRemoved() {
        var runs = 0
        val block: () -> Unit = { runs++ }
        block.postBlockDelayed(100)
        // Reposting replaces the pending post, so after 100 ms the block has run once, not twice.
        block.repostBlockDelayed(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, runs)
        block.postBlockDelayed(100)
        // The removed post never runs. The job from toJob runs the block once, bringing the count
        // to 2.
        block.removeBlock()
        block.toJob().execute()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(2, runs)
    }

    @Test
    fun resourceAndTextHelpersGiveTheirValues() {
        assertEquals("Peltelin Driver", R.string.app_name.string)
        assertEquals(0xFF1F6FEB.toInt(), R.color.main_color.color)
        assertEquals(16, 8.px)
        assertEquals(720, screenWidth)
        assertEquals(Color.BLUE, "no colour".parseColor(Color.BLUE))
        // A null colour gives transparent.
        assertEquals(Color.TRANSPARENT, null.colorOrResource())
        // A format that does not fit its arguments gives null rather than throwing.
        assertNull("%d".formatOrNull("x"))
        assertNull("1.5".parseIntOrNull())
        assertEquals(0x80336699.toInt(), AlphaColor.withAlpha(0xFF336699.toInt(), 128))
        // Half of 255 is 127.5, which gives alpha 0x7F, and the colour's missing alpha byte is
        // filled in.
        assertEquals(0x7F336699, AlphaColor.withAlphaFraction(0x336699, 0.5f))
        // A negative fraction gives alpha 0.
        assertEquals(0x00336699, AlphaColor.withAlphaFraction(0x336699, -1f))

        val text = SpannableString("¥12.5").setBold(1, 3).setForegroundColor(0, 5, Color.RED)
        // Puts a SymbolFontSizeSpan of 20 on the currency symbol at index 0, which sets the
        // paint's text size when drawn.
        SymbolSpanFunction(20f).invoke(text, 0, 1)
        assertEquals(1, text.getSpans(1, 3, StyleSpan::class.java).size)
        assertEquals(Color.RED, text.getSpans(0, 5, ForegroundColorSpan::class.java).single().foregroundColor)
        val paint = TextPaint()
        text.getSpans(0, 1, SymbolFontSizeSpan::class.java).single().updateDrawState(paint)
        assertEquals(20f, paint.textSize)
    }

    @Test
    fun streamsAndFilesAreCopiedReadAndCleaned() {
        val context = RuntimeEnvironment.getApplication()
        val out = ByteArrayOutputStream()
        assertEquals(5, IOUtil.copy("hello".byteInputStream(), out))
        val dir = File(context.cacheDir, "io")
        val fresh = File(dir, "fresh.txt")
        val old = File(dir, "sub/old.txt").apply { parentFile!!.mkdirs() }
        assertTrue(IOUtil.File2.write2File(" text \n".toByteArray(), fresh.path))
        // Reading trims the surrounding spaces and newline; a missing file gives null.
        assertEquals("text", IOUtil.readTextFileIgnoreError(fresh.path))
        assertNull(IOUtil.readTextFileIgnoreError(File(dir, "none").path))
        assertEquals(fresh.path, IOUtil.getPathFromUri(context, Uri.fromFile(fresh)))
        assertNull(IOUtil.UriStream.openInputStream(context, Uri.fromFile(File(dir, "none"))))
        // a content URI gives its file path column
        Robolectric.setupContentProvider(FileRowProvider::class.java, "files")
        assertEquals("/data/a.txt", IOUtil.getPathFromUri(context, Uri.parse("content://files/1")))
        // Writing null bytes returns false.
        assertFalse(IOUtil.File2.write2File(null as ByteArray?, fresh.path))

        assertTrue(IOUtil.File2.write2File("old".byteInputStream(), old.path))
        old.setLastModified(1_000L)
        // Here the predicate is tested against last-modified times. Only old.txt, at 1000 ms, is
        // below 10 000 ms, so it alone is deleted, while its directory and fresh.txt remain.
        IOUtil.File2.deleteRecursively(dir) { it < 10_000L }
        assertFalse(old.exists())
        assertTrue(fresh.exists() && old.parentFile!!.isDirectory)
    }
}

/**
 * Answers any query with one fixed row whose columns follow the projection, or all three columns
 * when there is none. A column not in the row gets null, and the write methods change nothing.
 */
class FileRowProvider : ContentProvider() {
    private val row = linkedMapOf<String, Any>("_id" to 1, "_display_name" to "a.txt", MediaStore.MediaColumns.DATA to "/data/a.txt")
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val columns = projection ?: row.keys.toTypedArray()
        // A MatrixCursor with the requested columns and their values, so getPathFromUri finds the
        // DATA column.
        return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
