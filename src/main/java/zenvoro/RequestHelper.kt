package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestManager
import imageloader.ImageLoader2

/** Picks the Glide RequestManager of a scope, and stops or clears that scope's loads. */
object RequestHelper {

    /** The manager of the most specific host given: view, fragment, activity, then context. */
    fun requestManager(
        context: Context?, activity: Activity?, fragmentActivity: FragmentActivity?,
        xFragment: Fragment?, fragment: android.app.Fragment?, view: View?,
    ): RequestManager? = when {
        view != null -> ImageLoader2.withView(view)
        xFragment != null -> ImageLoader2.withFragment(xFragment)
        fragment != null -> fragment.activity?.let { ImageLoader2.withContext(it) }
        fragmentActivity != null -> ImageLoader2.withContext(fragmentActivity)
        activity != null -> ImageLoader2.withContext(activity)
        context != null -> ImageLoader2.withContext(context)
        else -> null
    }

    private fun managerOf(b: RequestBuilder2): RequestManager? =
        requestManager(b.context, b.activity, b.fragmentActivity, b.getXFragment(), b.fragment, b.view)

    /** Clears the load of the scope's view (its target is released). */
    fun clear(builder: RequestBuilder2) {
        val view = builder.view ?: return
        managerOf(builder)?.clear(view)
    }

    /** Stops the scope's loads that are still running. */
    fun cancel(builder: RequestBuilder2) {
        managerOf(builder)?.pauseRequests()
    }
}
