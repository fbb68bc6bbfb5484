/*
 * Extension helpers that resolve strings, drawables, dimensions, colors, view models and inflated
 * views through the application context from AppTools. Because they are members of the class, they
 * are only in scope with an ExtFunctionUtil receiver, for example inside with(ExtFunctionUtil()).
 * Both inflate helpers share one lazily created LayoutInflater.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {
    companion object {
        /**
         * Created on first inflate, so AppTools.appContext() must already return a context by
         * then.
         */
        @JvmStatic
        private val layoutInflater by lazy { LayoutInflater.from(AppTools.appContext()) }
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}) =
        ViewModelProvider(this).get(T::class.java).apply { configLiveData.invoke(this) }
    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}) =
        ViewModelProvider(owner).get(T::class.java).apply { configLiveData.invoke(this) }

    /**
     * A resource id of zero or below returns an empty string without touching resources.
     */
    fun Int.getString(): String =
        if (this <= 0) ""
        else AppTools.appContext().getString(this)

    fun Int.getFormattedString(vararg params: Any?): String =
        if (this <= 0) ""
        else AppTools.appContext().resources.getString(this, *params)

    fun Int.getDrawable(): Drawable =
        AppTools.appContext().resources.getDrawable(this)

    fun Int.getDimensionPixelSize(): Int =
        AppTools.appContext().resources.getDimensionPixelSize(this)

    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
        // With attachToParent false, the parent only supplies layout params and the inflated root
        // is returned.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    /**
     * Ids of zero or below yield 0, which is transparent black.
     */
    @ColorInt
    fun Int.getColor(): Int =
        if (this <= 0) 0
        else AppTools.appContext().resources.getColor(this)

    @ColorInt
    fun String?.parseColor(@ColorInt default : Int = 0): Int {
        // Null, or text parseColor rejects such as "#12", falls back to default.
        return this?.let { runCatching { Color.parseColor(this) }.getOrDefault(default) } ?: default
    }

    fun Number.dpToPx(): Int {
        // Uses system display metrics, and toInt truncates: 1.5 dp at density 2.0 gives 3, while
        // 0.3 dp at density 3.0 gives 0.9, which becomes 0.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    /*** 加载布局文件  */
    fun Int.inflateView(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)
}
