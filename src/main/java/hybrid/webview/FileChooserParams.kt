package hybrid.webview

import android.content.Intent
import android.net.Uri

/**
 * Results may be null, and arrays may hold null entries, as the declared types allow.
 */
abstract interface FileChooserParams : ValueHolder {
    open fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?
    open fun getMode(): Int
    open fun getTitle(): CharSequence?
    open fun getFilename(): String?
    open fun getAcceptTypes(): Array<String?>?
    open fun isCaptureEnabled(): Boolean
    open fun createIntent(): Intent?
}
