package com.peltelin.driver.util

import android.content.Context
import com.didi.sdk.business.api.AppContextHolder

/**
 * The application context, as AppContextHolder holds it.
 */
object ContextHolder {
    fun getAppContext(): Context = AppContextHolder.getInstance().appContext
}
