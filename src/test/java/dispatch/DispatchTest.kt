/*
 * Drives DispatchTaskManager through pushes handed to PushClient as DMC messages with msg_type
 * 990101, against a HomeServer whose answers map fakes backend paths. Each push is followed by
 * idling the main looper. Dialog state is read through DialogHelper on the home activity, and
 * reports come from the last pending Omega event with id hh_receive_msg_sw. The third test taps
 * the home screen's ask button and calls DispatchRequest directly, checking its static
 * requestState and how many requests reached the server.
 */
package dispatch

import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.push.MessageHandler
import com.didi.sdk.base.privatelib.R as DialogR
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.api.DispatchRequest
import com.didi.sdk.business.core.home.HomeServer
import com.didi.sdk.business.core.home.api.HomeDispatchService
import com.didi.sdk.business.view.DialogHelper
import com.didi.sdk.business.view.PopDialogManager
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.PushClient
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.home.MainActivity
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servicelocator.ComponentLocator

@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HomeServer
    private lateinit var home: MainActivity

    @Before
    fun setUp() {
        server = HomeServer().start()
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The single DispatchTaskManager among the registered MessageHandlers; single() throws if
     * there are none or several.
     */
    private fun manager() = ComponentLocator.get(MessageHandler::class.java).filterIsInstance<DispatchTaskManager>().single()

    private fun push(body: String) {
        val msg = PushMsg.Builder()
        msg.type = PushMessageType.kPushMessageTypeDmcMsgReq.value
        // msg_body is spliced in raw, so body must be JSON object text; hook_info inside it is
        // itself an escaped JSON string.
        msg.payload = ByteString.encodeUtf8("""{"msg_id":"x","msg_type":990101,"msg_body":$body}""")
        PushClient.getClient().deliver(MsgType.kMsgTypeAppPushMessageReq.value, msg.build().toByteArray())
        // Runs the work the delivery posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showing() = DialogHelper.getInstance().showingDialog(home.supportFragmentManager)

    /**
     * The attrs of the last matching event; last throws if there is none.
     */
    private fun lastReport() = Omega.pendingEvents().last { it.eventId == "hh_receive_msg_sw" }.attrs

    @Test
    fun dispatchPushShowsItsDialogUnlessATaskIsInService() {
        push("""{"dispatch_id":"d1","dispatch_status":1,"hook_info":"{\"dialog_info\":{\"title\":\"New dispatch\"}}"}""")
        assertEquals("d1", manager().currentDispatchId)
        val dialog = showing() as HHDialogFragment
        // A dialog without buttons gets a "got it" one.
        val button = dialog.requireView().findViewById<LinearLayout>(DialogR.id.hh_dialog_buttons).getChildAt(0) as TextView
        assertEquals(app.getString(R.string.hh_dispatch_know), button.text.toString())
        // d1 was not filtered, and with no dispatch held before it there is no current id to
        // report.
        assertEquals(0, lastReport()["is_filter"])
        assertFalse(lastReport().containsKey("current_dispatch_id"))
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(showing())

        // The held dispatch is still being served: the new one is filtered out.
        server.answers["/dispatch/task/detail"] = """{"errno":0,"data":{"task_status":2}}"""
        push("""{"dispatch_id":"d2","dispatch_status":1,"hook_info":"{\"dialog_info\":{\"title\":\"Other\"}}"}""")
        // Waits because the filter check goes through the server before the report is made.
        HomeServer.await { lastReport()["dispatch_id"] == "d2" }
        assertEquals(1, lastReport()["is_filter"])
        assertEquals("d1", lastReport()["current_dispatch_id"])
        assertEquals(2, lastReport()["current_dispatch_status"])
        assertEquals("d1", manager().currentDispatchId)
        assertNull(showing())

        // When the check fails the dispatch is taken anyway.
        server.answers.remove("/dispatch/task/detail")
        // Without a detail answer the check fails, and d3 replaces d1.
        push("""{"dispatch_id":"d3","dispatch_status":1}""")
        HomeServer.await { manager().currentDispatchId == "d3" }
        assertEquals(0, lastReport()["is_filter"])
        assertFalse(lastReport().containsKey("current_dispatch_status"))
    }

    @Test
    fun noticesShowOnlyWithText() {
        // Neither a readable dialog nor a notice text: nothing shows.
        push("""{"dispatch_id":"d1","hook_info":"{bad","pop_info":{"content":""}}""")
        assertEquals("d1", manager().currentDispatchId)
        assertNull(showing())

        push("""{"dispatch_id":"d2","pop_info":{"content":"Head to the airport"}}""")
        HomeServer.await { showing() != null }
        val page = (showing() as PopDialogManager.PopDialogFragment).page!!
        assertEquals("Head to the airport", page.contentView.text.toString())
        page.knowButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(showing())

        // Nor does a dispatch without a notice.
        push("""{"dispatch_id":"d3"}""")
        HomeServer.await { manager().currentDispatchId == "d3" }
        assertNull(showing())
    }

    @Test
    fun askForDispatchSendsTheRequestAndKeepsItsState() {
        server.answers["/dispatch/request"] = """{"errno":0}"""
        // The ask button is found by position: the third child of the content root's first child,
        // so a layout reorder changes what is clicked.
        val ask = (home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2)
        ask.performClick()
        // While the request waits for its answer another is refused.
        ask.performClick()
        assertEquals(DispatchRequest.RequestResult.REQUESTING.state, DispatchRequest.requestState)
        HomeServer.await { DispatchRequest.requestState == DispatchRequest.RequestResult.REQUEST_SUCCESS.state }
        // Only one request reached the server despite two clicks.
        assertEquals(1, server.paths.count { it == "/dispatch/request" })
        assertTrue(Omega.pendingEvents().any { it.eventId == "hh_home_predispatch_bt_ck" })

        // A failed answer reaches the caller's callback and is kept.
        val answers = ArrayList<String>()
        // errno 5 is answered as a failure.
        server.answers["/dispatch/request"] = """{"errno":5}"""
        DispatchRequest.requestDispatch(object : HomeDispatchService.HomeDispatchCallback {
            override fun onSuccess(data: Any?) { answers.add("ok") }
            override fun onFail(response: Any?) { answers.add("fail") }
        })
        HomeServer.await { answers.isNotEmpty() }
        assertEquals(listOf("fail"), answers)
        // The failed state stays in requestState after the callback.
        assertEquals(DispatchRequest.RequestResult.REQUEST_FAIL.state, DispatchRequest.requestState)
    }
}
