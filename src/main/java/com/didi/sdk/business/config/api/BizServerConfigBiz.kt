package com.didi.sdk.business.config.api

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * Calls the URLs that the server config asks the app to call back.
 */
object BizServerConfigBiz {

    /** Sends the callback through the app's network layer; its answer is not read. */
    @JvmStatic
    fun request(param: NetParam): Any? = NetRequestManager.getInstance().request(param, null)
}
