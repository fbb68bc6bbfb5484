/*
 * Produces Glide request managers bound to a view, fragment or context, and returns null when the
 * view is detached, the fragment is removed or not added, or the activity behind a context is
 * finishing, so callers can skip the load. A manager that is returned is then passed with a source
 * object to loadResource, which dispatches on the source's runtime type and yields a Drawable
 * request builder.
 */
package imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.didi.sdk.tools.utils.SdkUtils
import java.io.File

internal class ImageLoader2 {
    companion object {
        internal fun withView(view: View): RequestManager? {
            // A detached view yields null, so no request is tied to a view that is not in a
            // window.
            return if (view.isAttachedToWindow) {
                Glide.with(view)
            } else null
        }

        internal fun withFragment(fragment: Fragment): RequestManager? {
            // A fragment that is being removed or is not yet added yields null instead of a
            // manager tied to that fragment.
            return if (fragment.isRemoving || !fragment.isAdded) {
                null
            } else Glide.with(fragment)
        }

        @JvmName("withContext")
        internal fun withContext(context: Context): RequestManager? {
            var context = context
            // unwrapContext gives null for a finishing activity, and the elvis then returns null
            // from withContext.
            context = unwrapContext(context) ?: return null

            // All three branches call Glide.with, and the smart cast picks the FragmentActivity,
            // Activity or Context overload at compile time.
            return when (context) {
                is FragmentActivity -> {
                    Glide.with(context)
                }
                is Activity -> {
                    Glide.with(context)
                }
                else -> {
                    Glide.with(context)
                }
            }
        }

        // Resolves the context to load with; null when the activity behind it can no longer be used.
        private fun unwrapContext(context: Context): Context? {
            if (context is Activity) {
                return if (SdkUtils.isActivityFinishing(context)) {
                    null
                } else context
            } else if (context is ContextWrapper) {
                // Only the direct base is checked, so a wrapper whose activity sits deeper in the
                // wrapping chain is returned as is.
                if (context.baseContext is Activity) {
                    return if (SdkUtils.isActivityFinishing(
                            context.baseContext as? Activity
                        )
                    ) {
                        null
                    } else context.baseContext
                }
            }
            // Contexts that are neither an activity nor a wrapper around one, such as the
            // application context, are returned unchanged.
            return context
        }

        internal fun loadResource(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> {
            // Each branch smart-casts res so that the typed load overload is chosen, and any other
            // type falls back to load(Any).
            return when (res) {
                is String -> reqManager.load(res)
                is Bitmap -> reqManager.load(res)
                is Drawable -> reqManager.load(res)
                is Int -> reqManager.load(res)
                is File -> reqManager.load(res)
                is Uri -> reqManager.load(res)
                is ByteArray -> reqManager.load(res)
                else -> reqManager.load(res)
            }
        }
    }
}
