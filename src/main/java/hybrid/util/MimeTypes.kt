package hybrid.util

import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * The MIME type for a URL from its file extension, or null when the extension is unknown.
 */
fun getMimeType(url: String): String? {
    val path = url.substringBefore('#').substringBefore('?')
    val name = path.substringAfterLast('/')
    if (!name.contains('.')) return null
    val extension = name.substringAfterLast('.').lowercase(Locale.ROOT)
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}
