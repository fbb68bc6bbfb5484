/*
 * Declares how message view holders are built, with a callback that receives Message2 values.
 */
package app.msg

import android.view.ViewGroup
import uj.Message2

interface MsgViewFactory {
    fun createViewHolder(parent: ViewGroup, viewType: Int, callBack: CallBack): MsgViewHolder?

    interface CallBack {
        fun onMsgCount(msgCount: Message2)
    }
}
