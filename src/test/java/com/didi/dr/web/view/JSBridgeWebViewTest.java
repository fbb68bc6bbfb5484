/*
 * Tests how JSBridgeWebView wires its bridge and how it carries calls from the page. EchoWebView
 * leaves the lifecycle hooks empty, logs each dispatched message and answers with a fixed JSON
 * status. The first test checks the WebSettings the view sets up, its BridgeWebViewClient, and
 * that its JsBridgeHelper is registered under NATIVE_NAME. It then checks that finishing a page
 * load injects window.JSBridge and that a call with a callbackId gets its answer through
 * _onResult. The second test checks that malformed or null messages are dropped, and that a call
 * without a callback is dispatched but gets no answer.
 */
package com.didi.dr.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bridge.JsBridgeHelper;
import bridge.JsCallback;
import webclient.BridgeWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeWebViewTest {

    /** Answers every call with the function name it was asked for. */
    static class EchoWebView extends JSBridgeWebView {
        /**
         * Each data string passed to dispatchMessage is logged here, so the tests can count the
         * calls that got through.
         */
        final List<String> events = new ArrayList<>();

        EchoWebView(Context context) {
            super(context);
        }

        @Override
        public void onJsBridgeInit() {
        }

        @Override
        public void onJsBridgeAttach() {
        }

        @Override
        public void onJsBridgeDetach() {
        }

        @Override
        public BridgeWebViewClient createWebViewClient() {
            return new BridgeWebViewClient();
        }

        @Override
        public void dispatchMessage(String data, JsCallback jsCallback) {
            events.add(data);
            // This fixed answer is what the first test expects to see escaped and wrapped in the
            // _onResult call.
            jsCallback.onResult("{\"status\":\"success\"}");
        }
    }

    @Test
    public void setsUpTheBridgeAndAnswersPageCalls() {
        EchoWebView view = new EchoWebView(RuntimeEnvironment.getApplication());
        WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(shadowOf(view).getWebViewClient() instanceof BridgeWebViewClient);
        // The shadow returns the object that was registered as the JavaScript interface.
        // assertSame shows that the view exposes that same helper.
        JsBridgeHelper helper = (JsBridgeHelper) shadowOf(view).getJavascriptInterface(JsBridgeHelper.NATIVE_NAME);
        assertSame(view.getJsBridgeHelper(), helper);

        // A loaded page gets window.JSBridge.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://127.0.0.1/");
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("window.JSBridge={"));

        // A call reaches dispatchMessage on the main thread; its answer goes to the page's callback.
        helper.postMessage("{\"func\":\"getStatus\",\"callbackId\":\"cb_1\"}");
        // Dispatch goes through the main looper, so the queued task has to run before
        // dispatchMessage has been called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.events.size());
        // Example: callbackId cb_1 and the answer {"status":"success"} become a JavaScript call
        // whose second argument is a string literal with its inner quotes backslash-escaped.
        assertEquals("window.JSBridge._onResult(\"cb_1\",\"{\\\"status\\\":\\\"success\\\"}\");",
                shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void dropsMalformedCallsAndAnswersOnlyCallsWithACallback() {
        EchoWebView view = new EchoWebView(RuntimeEnvironment.getApplication());
        JsBridgeHelper helper = view.getJsBridgeHelper();

        // Neither non-JSON text nor null reaches dispatchMessage.
        helper.postMessage("not json");
        helper.postMessage(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.events.isEmpty());

        helper.postMessage("{\"func\":\"log\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.events.size());
        // This view never finished a page load and the call had no callbackId, so no JavaScript
        // has been evaluated at all.
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        // When the page sends no callbackId, the data handed to dispatchMessage carries none
        // either.
        assertFalse(view.events.get(0).contains("callbackId"));
    }
}
