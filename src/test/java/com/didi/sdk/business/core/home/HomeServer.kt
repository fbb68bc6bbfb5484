/*
 * Runs a MockWebServer that records each request's encoded path and answers with the JSON set for
 * that path, or with 404 if none is set. It also stores the server's base URL under base_host in
 * the settings preferences. await pumps the Robolectric main looper until a condition holds.
 */
package com.didi.sdk.business.core.home

import android.content.Context
import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A stand-in of the app's server on 127.0.0.1 that answers each path with its set JSON. */
class HomeServer {
    val server = MockWebServer()
    /**
     * These are concurrent collections because dispatch runs on the server's thread while tests
     * read and change them.
     */
    val answers = ConcurrentHashMap<String, String>()
    val paths = CopyOnWriteArrayList<String>()

    fun start(): HomeServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath()
                paths.add(path)
                // The key is the path without the query, so /home/index?city_id=1 uses the answer
                // set for /home/index.
                val body = answers[path] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
        server.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("base_host", server.url("/").toString().trimEnd('/')).commit()
        return this
    }

    fun shutdown() = server.shutdown()

    companion object {
        /** Runs the main looper until the condition holds. */
        fun await(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!condition()) {
                // After five seconds this throws IllegalStateException with the message timed out.
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // A last idle runs the work posted by the step that met the condition.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
