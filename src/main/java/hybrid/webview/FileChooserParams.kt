/*
 * Describes a file-chooser request, builds the intent that opens the picker, and turns the
 * returned result code and data intent into URIs.
 */
package hybrid.webview

import android.content.Intent
import android.net.Uri

interface FileChooserParams : ValueHolder {
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?
    fun getMode(): Int
    fun getTitle(): CharSequence?
    fun getFilename(): String?
    fun getAcceptTypes(): Array<String?>?
    fun isCaptureEnabled(): Boolean
    fun createIntent(): Intent?
}
