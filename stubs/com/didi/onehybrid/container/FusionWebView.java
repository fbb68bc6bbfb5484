// Stand-in for the hybrid container SDK's web view: a WebView that can be released for good.
package com.didi.onehybrid.container;

import android.content.Context;
import android.webkit.WebView;

public class FusionWebView extends WebView {
    private boolean released;

    public FusionWebView(Context context) {
        super(context);
    }

    /** Stops the page, drops its listeners and frees the view. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        stopLoading();
        setWebChromeClient(null);
        destroy();
    }

    public boolean isReleased() {
        return released;
    }
}
