/*
 * Tears down web views. Each entry point pauses page audio and video through injected JavaScript,
 * clears focus, detaches the view from a ViewGroup parent and removes its children. It then
 * destroys a WebView or releases a FusionWebView. Null input returns false.
 */
package hybrid2

import annotations.Exposed
import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewReleaser {
    companion object {
        // 释放WebView
        @Exposed
        @JvmStatic
        fun release(view: WebView?): Boolean {
            return view?.let {
                cleanUp(it)
                // Destroyed only after cleanUp has detached it from its parent.
                it.destroy()
                true
            } ?: false
        }

        // 释放FusionWebView
        @Exposed
        @JvmStatic
        fun releaseFusionWebView(view: FusionWebView?): Boolean {
            return view?.let {
                //1、停止音乐
                cleanUp(it)
                //2、释放各种listener 接收器等
                it.release()
                true
            } ?: false
        }

        private fun cleanUp(view: WebView) {
            //1.停止各种播放器
            view.loadUrl(
                "javascript:(function(){Array.prototype.slice.call(" +
                        "document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(" +
                        "document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();" +
                        "}catch(e){console.log(e.stack);}});})();"
            )
            //2.clear webView
            view.clearFocus()
            // A null or non-ViewGroup parent is skipped, leaving the view where it is.
            view.parent.let {
                val vg = it as? ViewGroup
                vg?.removeView(view)
            }
            view.removeAllViews()
        }
    }
}
