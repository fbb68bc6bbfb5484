/*
 * Exposes a JavaScript hook that runs the white-list check stored on the hybrid web view once the
 * page reports its DOM content loaded, using the page URL read on the view's thread.
 */
package app.hybrid.whitecheck

import android.os.Build
import android.webkit.JavascriptInterface

import androidx.annotation.RequiresApi

import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil

import hybrid.WHITE_CHECKER
import hybrid.fusion.FusionLog
import http.HttpExecutor
import hybrid.view.HybridWebViewBase

import java.util.concurrent.TimeUnit

/**
 * fusion提供的白名单检测 JS 接口
 */
class WhiteCheckJsBridge(private val view: HybridWebViewBase, private val fusionRuntimeInfo: FusionRuntimeInfo) {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @JavascriptInterface
    fun onDomContentLoaded() {
        FusionLog.logTagged("WhiteCheckUtil", "onDomContentLoaded")
        // 检测 dom loaded 链接
        var originalUrl = ""
        // JavascriptInterface methods are called on a background thread, so the URL is read inside
        // a post to the view's thread and passed to the delayed task through this captured
        // variable.
        view.view.post { originalUrl = view.originalUrl?:""  }
        HttpExecutor.Instance.postDelayed(Runnable {
            (view.getExtraData(WHITE_CHECKER) as? WhiteCheckUtil).let {
                FusionLog.logTagged("WhiteCheckUtil", it.toString())
                it?.check(view,
                    WhiteCheckUtil.CheckScene.DOM_CONTENT_LOADED,originalUrl,fusionRuntimeInfo)
            }
        }, 1000, TimeUnit.MILLISECONDS)
    }
}
