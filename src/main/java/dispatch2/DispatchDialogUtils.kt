/*
 * Turns dispatch message data into dialogs the user sees: a pop notice goes to the pop dialog
 * manager, a plain dialog goes through the business API, and a dialog description can be read from
 * a message's JSON hook text. The object keeps no state. parseHookInfo returns a DialogInfo or
 * null, and showDialog skips a null info, so its result can be passed straight to showDialog.
 */
package dispatch2

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import dialogpage.PopDialogPage
import dmc.DmcMessage
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.PopDialogManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import listutil.ListUtils
import java.util.ArrayList

object DispatchDialogUtils {

    /**
     * 展示Pop弹窗
     */
    fun showPopDialog(supportFragmentManager: FragmentManager, context: Context, info: DispatchDmcData.PopInfo?) {
        // Only a notice with text is shown.
        if (info != null && !TextUtils.isEmpty(info.content)) {
            PopDialogManager.getInstance().show(supportFragmentManager, PopDialogPage(context, info), 0)
        }
    }

    /**
     * 立即展示弹窗，无按钮时补充一个"知道了"按钮
     */
    fun showDialog(context: Context, info: DialogServiceProvider.DialogInfo?) {
        // Info with a null or empty title is dropped without showing or logging anything.
        if (info != null && !TextUtils.isEmpty(info.title)) {
            // When the button list is null or empty, it is replaced with a new list holding one
            // highlighted button whose text comes from the hh_dispatch_know string resource; this
            // changes the caller's info object.
            if (ListUtils.isEmpty(info.button)) {
                info.button = ArrayList()
                val knowButton = DialogServiceProvider.DialogInfo.DialogButtonInfo()
                knowButton.text = context.getString(R.string.hh_dispatch_know)
                knowButton.is_highlight = true
                knowButton.type = 2
                info.button.add(knowButton)
            }
            // Display is handed to BusinessApi with the info, which may have just been changed.
            BusinessApi.getInstance().showDialog(context, info)
        }
    }

    /**
     * 解析弹窗信息
     */
    fun parseHookInfo(dmcMsg: DmcMessage<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
        // Stays null when the hook text is empty or its JSON fails to parse, so callers must
        // handle a null result.
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.msgBody.hookInfo)) {
                // The hook text is parsed as an ExceptionInfo, which then produces the DialogInfo
                // through getDialogInfo.
                dialogInfo = Gson()
                        .fromJson(dmcMsg.msgBody.hookInfo, DispatchDmcData.ExceptionInfo::class.java)
                        .getDialogInfo()
            }
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught; it is logged and null is returned.
            BusinessTracker.getInstance().error("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        return dialogInfo
    }
}
