package hybrid.view

import android.app.Activity
import android.view.View

/**
 * A web view of the hybrid container, seen apart from the engine that draws it.
 */
interface HybridWebViewBase {
    /** The view to add to a layout. */
    val view: View

    /** The URL the page was first asked for, before any redirect. */
    val originalUrl: String?

    /** The activity the view is shown in, or null while it is not in one. */
    val activity: Activity?

    /** A value the container keeps for this view under [key], or null. */
    fun getExtraData(key: String): Any?
}
