package com.didi.sdk.tools.utils.ktx

import android.content.Context
import com.didi.sdk.business.api.AppContextHolder

/**
 * The app context, for code that has none of its own.
 */
object ContextHolder {
    val appContext: Context
        @JvmName("appContextValue") get() = AppContextHolder.getInstance().appContext

    fun getAppContext(): Context = appContext
}
