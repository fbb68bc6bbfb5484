/*
 * Holds the app Context and Resources that init must set before resource extensions run.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

lateinit var appResource: Resources
lateinit var appContext: Context

// 使用资源扩展前需先调用此方法初始化
fun init(context: Context) {
    appContext = context
    appResource = context.resources
}
