package com.didi.sdk.foundation.tools

import androidx.annotation.StringRes
import com.didi.sdk.business.api.AppContextHolder

/** The app's string of the given id. */
fun getString(@StringRes id: Int): String = AppContextHolder.getInstance().appContext.getString(id)
