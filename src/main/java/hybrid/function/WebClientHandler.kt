/*
 * Links web view callback handlers into a one-way chain. Each callback's default body passes the
 * same arguments to the next handler, so a subclass overrides only the events it needs and calls
 * super to pass an event on, or returns without calling it to stop it there. The private next
 * field holds the link. It is set through setNext or setNextHandler and read through getNext, and
 * the order of linking decides which handler sees an event first. At the end of the chain, Unit
 * callbacks do nothing, WebResponse callbacks give null and Boolean callbacks give false, except
 * onJsPrompt.
 */
package hybrid.function

import android.graphics.Bitmap
import android.net.Uri
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import hybrid.view.HybridWebViewBase
import hybrid.webview.FileChooserParams
import hybrid.webview.JsPromptResult
import hybrid.webview.JsResult
import hybrid.webview.RenderProcessGoneDetail
import hybrid.webview.RequestRecord
import hybrid.webview.ValueCallback
import hybrid.webview.WebResourceError
import hybrid.webview.WebResponse

abstract class WebClientHandler {
    private val tag = "FunctionItem"
    /**
     * Null marks the last handler in the chain, where forwarding stops.
     */
    private var next: WebClientHandler? = null
    open fun onPageStarted(view: HybridWebViewBase?, url: String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    open fun onPageFinished(view: HybridWebViewBase?, url: String?) {
        this.next?.onPageFinished(view, url)
    }

    open fun onJsAlert(view: HybridWebViewBase?, url: String?, message: String?, result: JsResult): Boolean {
        // Comparing the nullable result with true turns a missing next handler into false, so an
        // alert no handler takes counts as not consumed.
        return next?.onJsAlert(view, url, message, result) == true
    }

    open fun shouldInterceptUrl(view: HybridWebViewBase?, url: String?): WebResponse? {
        // Null means no handler in the rest of the chain gave a response, including when this is
        // the last handler.
        return next?.shouldInterceptUrl(view, url)
    }

    open fun onPageCommitVisible(view: HybridWebViewBase?, url: String?) {
        this.next?.onPageCommitVisible(view, url)
    }

    open fun onReceivedTitle(view: HybridWebViewBase?, title: String?) {
        this.next?.onReceivedTitle(view, title)
    }

    open fun onConsoleMessage(message: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(message) == true
    }

    /**
     * Accepts null, so it can also cut off the rest of the chain, while setNext below only links a
     * non-null handler.
     */
    fun setNextHandler(nextHandler: WebClientHandler?){
        this.next = nextHandler
    }

    open fun onReceivedError(view: HybridWebViewBase?, errorCode: Int, description: String?, failingUrl: String?) {
        this.next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    open fun openFileChooser(filePathCallback: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        next?.openFileChooser(filePathCallback, acceptType, capture)
    }

    //是否拦截下来不让webview加载
    open fun shouldOverrideUrl(view: HybridWebViewBase?, url: String?): Boolean {
        // As in onJsAlert, a missing next handler makes the result false, so the URL is not taken
        // over.
        return this.next?.shouldOverrideUrl(view, url) == true
    }

    fun setNext(next: WebClientHandler){
        this.next = next
    }

    fun getNext(): WebClientHandler? {
        return this.next
    }

    open fun onProgressChanged(view: HybridWebViewBase?, newProgress: Int) {
        this.next?.onProgressChanged(view, newProgress)
    }

    open fun onReceivedHttpError(
        view: HybridWebViewBase?,
        request: RequestRecord,
        errorResponse: WebResponse
    ) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun onJsConfirm(view: HybridWebViewBase?, url: String?, message: String?, result: JsResult): Boolean {
        return next?.onJsConfirm(view, url, message, result) == true
    }

    open fun onRenderProcessGone(view: HybridWebViewBase?, detail: RenderProcessGoneDetail): Boolean {
        return next?.onRenderProcessGone(view, detail) == true
    }

    open fun shouldOverrideRequest(view: HybridWebViewBase?, request: RequestRecord): Boolean {
        return next?.shouldOverrideRequest(view, request) == true
    }

    open fun onShowFileChooser(
        webView: HybridWebViewBase?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return next?.onShowFileChooser(webView, filePathCallback, fileChooserParams) == true
    }

    open fun onJsPrompt(view: HybridWebViewBase?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
        // Unlike the other Boolean callbacks this uses != false, so a missing next handler gives
        // true, since null != false is true, while a next handler that returns false still gives
        // false.
        return next?.onJsPrompt(view, url, message, defaultValue, result) != false
    }

    open fun shouldInterceptWebRequest(
        view: HybridWebViewBase?,
        request: RequestRecord?
    ): WebResponse? {
        return next?.shouldInterceptWebRequest(view, request)
    }

    open fun onReceivedResourceError(
        view: HybridWebViewBase?,
        request: RequestRecord,
        error: WebResourceError
    ) {
        next?.onReceivedResourceError(view, request, error)
    }

}
