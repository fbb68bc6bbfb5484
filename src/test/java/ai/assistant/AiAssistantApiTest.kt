/*
 * Runs the AI assistant's network calls against a MockWebServer from LocalServer, which is started
 * before each test and shut down after it. One test sends requestSwitch, checks the recorded
 * POST's path and query, then waits for the callback. The other inspects the request parameter
 * that AgentRequests builds, without sending it.
 */
package ai.assistant

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.LocalServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The AI assistant's requests: the driver host's against the local server, the agent URLs built. */
@RunWith(RobolectricTestRunner::class)
class AiAssistantApiTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = LocalServer.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun theSwitchGoesToTheDriverHostWithTheSessionAndPlace() {
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"))
        var answer: BaseNetResponse? = null
        AiAssistantApi.requestSwitch("{\"on\":1}", "s1", "d1", object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String, response: BaseNetResponse) { answer = response }
            override fun onReceiveError(id: String, response: BaseNetResponse) {}
        })
        // takeRequest waits up to five seconds and returns null on timeout, so the !! turns a
        // request that never arrived into a NullPointerException.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        val url = request.requestUrl
        assertEquals("POST", request.method)
        assertEquals("/api/v1/driver/dAssistantSwitch/index", url.encodedPath())
        assertEquals("s1", url.queryParameter("session_id"))
        assertEquals("d1", url.queryParameter("dialogue_id"))
        assertEquals("{\"on\":1}", url.queryParameter("data_json"))
        // The place parameters are sent even when unknown: city_id goes out empty and lat as 0.0.
        assertEquals("", url.queryParameter("city_id"))
        assertEquals("0.0", url.queryParameter("lat"))
        // The response reaches the callback off the test's own flow, so the test idles until
        // answer is set before reading it.
        LocalServer.idleUntil { answer != null }
        assertEquals("ok", answer!!.errmsg)
    }

    @Test
    fun agentRequestsLieUnderTheBaseHostInHttps() {
        val param = AgentRequests.buildAgentRequest("dSessionDialogueStopAsk")
            .params(mapOf("dialogue_id" to "d2")).build()
        // The host is the local server's address with an https scheme, followed by the agent path.
        assertEquals("https://127.0.0.1:${server.port}/biz-api/v2/agent/", param.host)
        assertEquals("dSessionDialogueStopAsk", param.api)
        assertEquals(NetRequestType.POST, param.requestType)
        assertEquals(ThreadType.WORKER, param.threadType)
        // The three place parameters go in the query in this order, while the caller's dialogue_id
        // stays in params, apart from the query.
        assertEquals(listOf("city_id", "lat", "lng"), param.queryParams.keys.toList())
        assertEquals("d2", param.params["dialogue_id"])

        // resolveToHttpsUrl turns an http scheme of any letter case into https and leaves a
        // relative path unchanged.
        assertEquals("https://a.test/p", NetRequestManager.resolveToHttpsUrl("HTTP://a.test/p"))
        assertEquals("/p", NetRequestManager.resolveToHttpsUrl("/p"))
    }

}
