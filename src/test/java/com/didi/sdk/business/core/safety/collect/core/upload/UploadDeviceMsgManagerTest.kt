/*
 * Calls UploadDeviceMsgManager.upload twice against LocalServer with two queued answers, a success
 * and then errno 3. It checks the request path, the decoded report and the log line that each
 * outcome writes under the SafetyCollect tag.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.peltelin.driver.LocalServer
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.Base64
import java.util.concurrent.TimeUnit

/** Device reports go to the safety service as Base64 JSON; the outcome is only logged. */
@RunWith(RobolectricTestRunner::class)
class UploadDeviceMsgManagerTest {

    private fun logged(text: String) = ShadowLog.getLogsForTag("SafetyCollect").any { it.msg == text }

    @Test
    fun uploadsReportAndLogsOutcome() {
        val server = LocalServer.start()
        // Answers are served in queue order, so t1 gets the success and t2 the failure.
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        server.enqueue(MockResponse().setBody("{\"errno\":3,\"errmsg\":\"bad\"}"))
        val msg = ReportMsg().apply {
            type = "battery"
            timestamp = 5
            data = mapOf("level" to "80")
        }
        UploadDeviceMsgManager.upload("t1", msg)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/safety/uploadDeviceReportMsg", request.path)
        // The body is JSON whose param field holds the Base64 of the report JSON, decoded back
        // here to read type and data.
        val param = JSONObject(request.body.readUtf8()).getString("param")
        val report = JSONObject(String(Base64.getDecoder().decode(param)))
        assertEquals("battery", report.getString("type"))
        assertEquals("80", report.getJSONObject("data").getString("level"))
        LocalServer.idleUntil { logged("t1, upload success") }

        UploadDeviceMsgManager.upload("t2", msg)
        // The failure line carries errno and errmsg from the answer.
        LocalServer.idleUntil { logged("t2, upload fail, errno=3, errmsg=bad") }
        server.shutdown()
    }
}
