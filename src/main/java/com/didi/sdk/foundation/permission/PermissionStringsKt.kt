/*
 * Turns a string resource ID into its text, giving an empty string for IDs of zero or less.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppContextHolder

/**
 * 资源ID获取String
 *
 * @receiver 资源ID
 * @return 资源对应的String值
 */
internal fun Int.getStringById(): String {
    return if (this <= 0) "" else // 通过AppContextHolder获取String
        AppContextHolder.getInstance().appContext.getString(this)
}
