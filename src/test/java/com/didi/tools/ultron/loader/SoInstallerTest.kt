/*
 * Tests two coroutine helpers of the library loader. installBoot1 is expected to install, from a
 * list of install records, only the newest version of each library name whose source file exists,
 * and not to overwrite a library that is already installed. FutureResumeRunnable hands a future's
 * value, exception or cancellation to a suspended coroutine.
 */
package com.didi.tools.ultron.loader

import com.google.common.util.concurrent.SettableFuture
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import records.InstallRecord

@RunWith(RobolectricTestRunner::class)
class SoInstallerTest {

    @Test
    fun boot1InstallsTheNewestMissingLibraryOfEachName() = runBlocking {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val v1 = File(dir, "a1.so").apply { writeText("a1") }
        val v2 = File(dir, "a2.so").apply { writeText("a2") }
        val records = listOf(InstallRecord("a", 1, v1.path), InstallRecord("a", 2, v2.path),
            InstallRecord("b", 1, File(dir, "missing.so").path))
        // coroutineScope returns only after every coroutine started in it has finished, so the
        // checks below see completed installs.
        coroutineScope { installBoot1(records) }
        assertEquals("a2", SoInstaller.installedFile(records[1]).readText())
        assertFalse(SoInstaller.isInstalled(records[0]))
        // Record b's source file was never written, and its failure does not stop record a's
        // install.
        assertFalse(SoInstaller.isInstalled(records[2]))

        // an installed library is left as it is
        v2.writeText("changed")
        coroutineScope { installBoot1(records) }
        assertEquals("a2", SoInstaller.installedFile(records[1]).readText())
    }

    @Test
    fun futureOutcomeResumesTheCoroutine() = runBlocking {
        val done = SettableFuture.create<Any?>().apply { set("done") }
        assertEquals("done", suspendCancellableCoroutine<Any?> { FutureResumeRunnable(it, done).run() })

        val failed = SettableFuture.create<Any?>().apply { setException(IOException("lost")) }
        try {
            // A failed future rethrows its own exception into the coroutine, with the message
            // intact.
            suspendCancellableCoroutine<Any?> { FutureResumeRunnable(it, failed).run() }
            fail()
        } catch (e: IOException) {
            assertEquals("lost", e.message)
        }

        val cancelled = SettableFuture.create<Any?>().apply { cancel(false) }
        try {
            // A cancelled future ends the coroutine with CancellationException, which the empty
            // catch accepts.
            suspendCancellableCoroutine<Any?> { FutureResumeRunnable(it, cancelled).run() }
            fail()
        } catch (e: CancellationException) {
        }
    }
}
