package bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.didi.dr.web.view.JSBridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The JS bridge of a {@link JSBridgeWebView}. The page calls
 * {@code window.JSBridge.invoke(message, callback)}; the message reaches
 * {@link JSBridgeWebView#dispatchMessage} on the main thread, and the answer given to its
 * {@link JsCallback} goes to the page's callback.
 */
public class JsBridgeHelper {
    /** The name the page reaches the native side by. */
    public static final String NATIVE_NAME = "JSBridgeNative";

    /** Defines window.JSBridge in the page: it numbers each call and keeps its callback. */
    static final String BRIDGE_SCRIPT = "(function(){if(window.JSBridge){return;}"
            + "var callbacks={},seq=0;window.JSBridge={"
            + "invoke:function(message,callback){var id='cb_'+(++seq);message=message||{};"
            + "if(callback){callbacks[id]=callback;message.callbackId=id;}"
            + "window." + NATIVE_NAME + ".postMessage(JSON.stringify(message));},"
            + "_onResult:function(id,result){var cb=callbacks[id];delete callbacks[id];"
            + "if(cb){cb(JSON.parse(result));}}};})();";

    private final WeakReference<JSBridgeWebView> viewRef;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridgeHelper(WeakReference<JSBridgeWebView> viewRef) {
        this.viewRef = viewRef;
        JSBridgeWebView view = viewRef.get();
        if (view != null) {
            view.addJavascriptInterface(this, NATIVE_NAME);
        }
    }

    /**
     * Called by the page with a JSON message. A message that is not a JSON object is dropped;
     * one without a callbackId is dispatched, and its answer dropped.
     */
    @JavascriptInterface
    public void postMessage(final String data) {
        final JSBridgeWebView view = viewRef.get();
        if (view == null) {
            return;
        }
        final String callbackId;
        try {
            callbackId = new JSONObject(data).optString("callbackId", null);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        mainHandler.post(() -> view.dispatchMessage(data, result -> respond(callbackId, result)));
    }

    /** Defines window.JSBridge in the loaded page; the bridge's page client calls it. */
    public void injectBridge() {
        JSBridgeWebView view = viewRef.get();
        if (view != null) {
            view.evaluateJavascript(BRIDGE_SCRIPT, null);
        }
    }

    private void respond(String callbackId, String result) {
        final JSBridgeWebView view = viewRef.get();
        if (view == null || callbackId == null) {
            return;
        }
        final String script = "window.JSBridge._onResult(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(result) + ");";
        mainHandler.post(() -> view.evaluateJavascript(script, null));
    }
}
