package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestBuilder

/**
 * One image request over Glide, scoped to the most specific live host it was given (view,
 * fragment, activity, context): a model and the kind of resource wanted.
 */
class GlideRequest<T>(
    internal val context: Context?,
    internal val activity: Activity?,
    internal val fragmentActivity: FragmentActivity?,
    internal val xFragment: Fragment?,
    internal val fragment: android.app.Fragment?,
    internal val view: View?,
) {
    private enum class Kind { DRAWABLE, BITMAP, GIF, FILE }

    private var kind = Kind.DRAWABLE
    private var model: Any? = null

    fun load(url: String?): GlideRequest<T> = apply { model = url }

    fun asDrawable(): GlideRequest<T> = apply { kind = Kind.DRAWABLE }

    fun asBitmap(): GlideRequest<T> = apply { kind = Kind.BITMAP }

    fun asGif(): GlideRequest<T> = apply { kind = Kind.GIF }

    fun downloadOnly(): GlideRequest<T> = apply { kind = Kind.FILE }

    /** The Glide request for the model and kind; null when no host can load any more. */
    @Suppress("UNCHECKED_CAST")
    fun build(): RequestBuilder<T>? {
        val manager = RequestHelper.requestManager(context, activity, fragmentActivity, xFragment, fragment, view)
            ?: return null
        val builder = when (kind) {
            Kind.DRAWABLE -> manager.asDrawable()
            Kind.BITMAP -> manager.asBitmap()
            Kind.GIF -> manager.asGif()
            Kind.FILE -> manager.downloadOnly()
        }
        return builder.load(model) as RequestBuilder<T>
    }
}
