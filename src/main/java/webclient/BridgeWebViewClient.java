package webclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.dr.web.view.JSBridgeWebView;

/**
 * The page client of a {@link JSBridgeWebView}: gives each loaded page the JS bridge.
 */
public class BridgeWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof JSBridgeWebView) {
            ((JSBridgeWebView) view).getJsBridgeHelper().injectBridge();
        }
    }
}
