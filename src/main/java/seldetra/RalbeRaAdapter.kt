/*
 * Binds each detection item to a list row showing its title, channel-formatted content and a
 * setting button. A tap on the button, ignored when it comes too fast, registers a one-shot
 * activity-stack listener. The next time an activity comes to the foreground, that listener shows
 * a success toast and passes the row's position to callback. Each bind records a show event and
 * each accepted tap records a click event.
 */
package seldetra

import model.DetectionModels.DetectionItem
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import databinding.ItemDetectionBinding

import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.TextUtil

import me.drakeet.multitype.ItemViewBinder

import lifecycle.ActivityListener
import lifecycle.ActivityStack

import tracker.StateDetectionTracker

class RalbeRaAdapter(val callback: (Int) -> Unit) : ItemViewBinder<DetectionItem, RalbeRaAdapter.ItemHolder>() {
    class ItemHolder(val binding: ItemDetectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemHolder {
        val binding = ItemDetectionBinding.inflate(inflater, parent, false)
        return ItemHolder(binding)
    }

    private fun onSettingClick(holder: ItemHolder, data: DetectionItem, v: View) {
        // Rapid repeated taps are dropped, so one burst of taps does not register several
        // listeners or record duplicate clicks.
        if (!ClickUtils.isFastClick()) {
            notifySettingSuccess(holder.adapterPosition)
            // A missing setting is tracked with an empty setting text.
            StateDetectionTracker.trackClick(segmentId = 0, scene = data.type, settingText = data.setting?.text ?: "")
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, item: DetectionItem, payloads: MutableList<Any>) {
       super.onBindViewHolder(holder, item, payloads)
    }

    //通知设置成功

    private fun notifySettingSuccess(position: Int) {
        // The listener removes itself on its first foreground event, so each accepted tap yields
        // at most one toast and one callback.
        ActivityStack.instance().addListener(object : ActivityListener.Callback {
            override fun onForeground(activity: Activity?) {
                ActivityStack.instance().removeListener(this)
                ToastUtil.showToast(R.string.hh_state_detection_new_state_detect_message_notify_success)
                // The position passed here was read at tap time, not when the app returns to the
                // foreground.
                callback(position)
            }

            override fun onBackground(activity: Activity?) {}
        })
    }

    override fun onBindViewHolder(holder: ItemHolder, item: DetectionItem) {
        // This runs on every bind, so a row scrolled back into view is tracked again.
        StateDetectionTracker.trackShow(segmentId = 0, scene = item.type)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = TextUtil.formatText(source = item.content, channel = AppInfoHolder.getInstance().channel)
        binding.btSetting.text = item.setting?.text
        // The listener is replaced on each bind, so a recycled holder always refers to its current
        // item.
        binding.btSetting.setOnClickListener { v -> onSettingClick(holder, item, v) }
    }
}
