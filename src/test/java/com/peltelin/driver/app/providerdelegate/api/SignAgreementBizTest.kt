/*
 * Sends the sign-agreement request through SignAgreementBiz to a MockWebServer. It checks the
 * request the server records and which callback method fires. The base host setting points at the
 * server, and two responses are queued in order: a success, then an HTTP 500.
 */
package com.peltelin.driver.app.providerdelegate.api

import android.content.Context
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.runBlocking
import network.Await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class SignAgreementBizTest {
    /**
     * Each test instance gets its own server, and tearDown shuts it down after the test.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun signsTheAgreementOnTheServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("base_host", server.url("/").toString().trimEnd('/')).commit()
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"))
        server.enqueue(MockResponse().setResponseCode(500))
        // The callback may run off the test thread, so the result goes into an AtomicReference and
        // Await.until polls for it.
        val result = AtomicReference<String>()
        val callback = object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse) = result.set("ok ${response.errno}")
            override fun onReceiveError(id: String?, response: BaseNetResponse) = result.set("error ${response.errno}")
        }

        runBlocking { SignAgreementBiz.requestSignAgreement("register", "doc-7", callback) }
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/dSignAgreement/index", request.path)
        assertEquals("scene=register&doc_id=doc-7", request.body.readUtf8())
        Await.until { result.get() != null }
        assertEquals("ok 0", result.get())

        // Cleared so the wait below sees only the second callback.
        result.set(null)
        runBlocking { SignAgreementBiz.requestSignAgreement("register", "doc-7", callback) }
        Await.until { result.get() != null }
        // The queued 500 reaches onReceiveError, with the HTTP status carried as errno.
        assertEquals("error 500", result.get())
    }
}
