package router

import android.content.Context
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/**
 * Opens what a home message points to.
 */
object HomeJumpRouter {
    const val TYPE_JUMP_BUTTON = 1
    const val TYPE_JUMP_BOTTOM = 2
    const val TYPE_JUMP_CARD = 3

    /**
     * The button and the bottom bar open the bottom's link, the card its own link. False when
     * there is nothing to open.
     */
    @JvmStatic
    fun jump(context: Context, msg: HomeMsg, type: Int): Boolean {
        val url = when (type) {
            TYPE_JUMP_BUTTON, TYPE_JUMP_BOTTOM -> msg.mBottom?.mUrl
            TYPE_JUMP_CARD -> msg.mUrl
            else -> null
        }
        return UrlRouter.instance().openUrl(context, url)
    }
}
