/*
 * Collects optional host references through chained setters that each return the same builder,
 * then every terminal method builds a new GlideRequest from all six current references and sets
 * its resource type on it. Setters must run before the terminal call, because each request
 * receives the values held at the moment it is constructed. Calling a setter afterwards changes
 * the builder's fields but not the arguments an existing request already received. clear and
 * cancel hand the whole builder to RequestHelper, and reset nulls every reference.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

class RequestBuilder2 {
    var context: Context? = null
        private set
    var activity: Activity? = null
        private set
    var fragmentActivity: FragmentActivity? = null
        private set
    /**
     * Read only through getXFragment, and written only by setSupportFragment or reset.
     */
    private var xFragment: Fragment? = null
    var fragment: android.app.Fragment? = null
        private set
    var view: View? = null
        private set

    fun getXFragment(): Fragment? {
        return xFragment
    }

    fun setFragmentActivity(activity: FragmentActivity): RequestBuilder2 {
        this.fragmentActivity = activity
        return this
    }

    fun clear() {
        // Passes the builder itself, so RequestHelper sees whichever host references are set at
        // call time.
        RequestHelper.clear(this)
    }

    /**
     * Any host left unset reaches the request as null; the result is typed to File after
     * downloadOnly is applied.
     */
    fun downloadOnly(): GlideRequest<File> {
        val request = GlideRequest<File>(
            context, activity, fragmentActivity, xFragment, fragment, view
        )
        request.downloadOnly()
        return request
    }

    fun setView(view: View): RequestBuilder2 {
        this.view = view
        return this
    }

    fun loadUrl(url: String?): GlideRequest<Drawable> {
        val request = GlideRequest<Drawable>(
            context, activity, fragmentActivity, xFragment, fragment, view
        )
        // load runs before asDrawable on the fresh request, and a null url is forwarded unchanged.
        request.load(url)
        request.asDrawable()
        return request
    }

    fun setContext(context: Context): RequestBuilder2 {
        this.context = context
        return this
    }

    fun asDrawable(): GlideRequest<Drawable> {
        val request = GlideRequest<Drawable>(
            context, activity, fragmentActivity, xFragment, fragment, view
        )
        request.asDrawable()
        return request
    }

    fun asBitmap(): GlideRequest<Bitmap> {
        val request = GlideRequest<Bitmap>(
            context, activity, fragmentActivity, xFragment, fragment, view
        )
        request.asBitmap()
        return request
    }

    /**
     * asGif still yields a request typed to Drawable, not a separate GIF type.
     */
    fun asGif(): GlideRequest<Drawable> {
        val request = GlideRequest<Drawable>(
            context, activity, fragmentActivity, xFragment, fragment, view
        )
        request.asGif()
        return request
    }

    fun setActivity(activity: Activity): RequestBuilder2 {
        this.activity = activity
        return this
    }

    fun setFragment(fragment: android.app.Fragment): RequestBuilder2 {
        this.fragment = fragment
        return this
    }

    fun setSupportFragment(xFragment: Fragment): RequestBuilder2 {
        this.xFragment = xFragment
        return this
    }

    fun cancel() {
        RequestHelper.cancel(this)
    }

    // Drops every held reference to the host context, components and view
    fun reset() {
        context = null
        activity = null
        fragmentActivity = null
        xFragment = null
        fragment = null
        view = null
    }
}
