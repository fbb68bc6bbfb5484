/*
 * Base list holder for home message items. The adapter calls the final bindItem, which casts
 * matching items to HomeMsg and passes them to the subclass's bindMessage. Subclasses hook their
 * click handlers to onButtonJump or onCardJump. Each handler first routes with its own jump code
 * and then records a brief click event carrying the message's statistics content.
 */
package app.home.list

import android.view.View
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.home.util.HomeEventTracker
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import router.HomeJumpRouter

abstract class HomeJumpViewHolder(itemView: View) : HHHomeListAdapter.BaseHolder(itemView) {

    /**
     * Jump codes handed to HomeJumpRouter.jump: the button handler passes 1 and the card handler
     * passes 3.
     */
    val TYPE_JUMP_BUTTON = 1

    val TYPE_JUMP_BOTTOM = 2

    val TYPE_JUMP_CARD = 3

    final override fun bindItem(itemData: HomeListApi.Item, position: Int) {
        // Only message item types are bound; any other type fails loudly in debuggable builds.
        when (itemData.type) {
            // The cast assumes every item of these four types carries a HomeMsg, so a different
            // payload throws ClassCastException in any build.
            3, 20, 5, 6 -> bindMessage(itemData.data as HomeMsg)

            else -> if (AppInfoHolder.getInstance().isDebuggable) {
                throw IllegalStateException(
                    "The type(" + itemData.type + ") mismatch, expect type is 3 or 6 or 5"
                )
            }
        }
    }

    abstract fun bindMessage(msg: HomeMsg)

    open fun onButtonJump(msg: HomeMsg) {
        HomeJumpRouter.jump(itemView.context, msg, TYPE_JUMP_BUTTON)
        HomeEventTracker.trackMsgItemClickBrief("home", msg.mStatisticsContent)
    }

    open fun onCardJump(msg: HomeMsg) {
        HomeJumpRouter.jump(itemView.context, msg, TYPE_JUMP_CARD)
        HomeEventTracker.trackMsgItemClickBrief("home", msg.mStatisticsContent)
    }
}
