/*
 * Checks the chain of web client handlers: a hook passes on to the next handler set on it, and
 * cutting that link stops the chain there. It also fixes the default answers for JS dialogs at the
 * end of a chain and the format of Fusion log lines.
 */
package hybrid.function

import hybrid.fusion.FusionLog
import hybrid.view.HybridWebViewBase
import hybrid.webview.JsPromptResult
import hybrid.webview.JsResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebClientHandlerTest {
    private val result = object : JsPromptResult {
        override fun getValue(): Any? = null
    }

    /**
     * Records each title under its name, then lets the base class hand it on; it overrides only
     * the URL tel:1 itself.
     */
    private class Titles(private val seen: MutableList<String>, private val name: String) : WebClientHandler() {
        override fun onReceivedTitle(view: HybridWebViewBase?, title: String?) {
            seen.add("$name:$title")
            super.onReceivedTitle(view, title)
        }

        override fun shouldOverrideUrl(view: HybridWebViewBase?, url: String?) =
            url == "tel:1" || super.shouldOverrideUrl(view, url)
    }

    @Test
    fun hooksRunDownTheChainUntilCut() {
        val seen = mutableListOf<String>()
        val first = Titles(seen, "first")
        val second = Titles(seen, "second")
        first.setNext(second)

        first.onReceivedTitle(null, "Home")
        assertEquals(listOf("first:Home", "second:Home"), seen)
        assertTrue(first.shouldOverrideUrl(null, "tel:1"))
        // Neither handler takes an https URL, so the chain answers false.
        assertFalse(first.shouldOverrideUrl(null, "https://a.test/"))

        // Setting a null next handler cuts the chain, so only the first handler sees the next
        // title.
        first.setNextHandler(null)
        first.onReceivedTitle(null, "Orders")
        assertEquals("first:Orders", seen.last())
        assertEquals(3, seen.size)
    }

    @Test
    fun unhandledDialogsAreDeclinedButPromptsAreTakenAtTheEnd() {
        val end = object : WebClientHandler() {}
        assertFalse(end.onJsAlert(null, "u", "m", result as JsResult))
        assertFalse(end.onJsConfirm(null, "u", "m", result))
        assertTrue(end.onJsPrompt(null, "u", "m", "d", result))

        val refusing = object : WebClientHandler() {
            override fun onJsPrompt(view: HybridWebViewBase?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult) = false
        }
        end.setNext(refusing)
        // Once a next handler exists the prompt goes to it, so that handler's false becomes the
        // answer.
        assertFalse(end.onJsPrompt(null, "u", "m", "d", result))
    }

    @Test
    fun logLinesCarryTagAndMessage() {
        val lines = mutableListOf<String>()
        FusionLog.setLogSink { lines.add(it) }
        FusionLog.logTagged("load", "ok")
        FusionLog.logMessage("done")
        // logMessage uses an empty tag, hence the two spaces before the colon.
        assertEquals(listOf("[ Fusion ] load : ok", "[ Fusion ]  : done"), lines)
    }
}
