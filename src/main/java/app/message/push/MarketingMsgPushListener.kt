/*
 * Receives marketing push payloads, parses the JSON text into a HomeMsg with Gson, stamps the
 * current uid on it and hands it to MsgDispatcher; a null payload or a failed parse ends the chain
 * with nothing dispatched.
 */
package app.message.push

import com.didi.sdk.business.api.BusinessInfoProvider
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import message.MsgDispatcher
import org.json.JSONObject

class MarketingMsgPushListener : HhMarketingMsgDiPushListener() {
    override fun onPushData(data: JSONObject?) {
        data?.toString()
            ?.let { parseHomeMsg(it) }
            ?.let { MsgDispatcher.dispatch(it) }
    }

    private fun parseHomeMsg(
        dataObj: String
    ): HomeMsg? {
        // Only JsonSyntaxException is caught and reported; Gson returns null for empty input,
        // which the safe call below also passes through.
        val msg = try {
            Gson().fromJson<HomeMsg>(dataObj, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            BusinessTracker.getInstance()
                .error("HomeMsg", "Failed to parse data. ", e)
            null
        }
        return msg?.apply {
            mUid = BusinessInfoProvider.getInstance().getUid()
        }
    }
}
