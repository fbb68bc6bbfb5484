/*
 * Binds each detection item into a recycled row of a multitype list: onCreateViewHolder inflates
 * the row binding once per holder, and onBindViewHolder fills the title, the content formatted
 * with the app name, and an optional setting button. Tapping the button opens its URL through the
 * router and reports a click.
 */
package app.ralbera

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDetectionBinding
import model.DetectionModels.DetectionItem
import detectiontracker.RalbeRaTracker
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder

/**
 *
 * 检测项 item view binder
 */
class RalbeRaItemBinder(private val mContext: Context) :
    ItemViewBinder<DetectionItem, RalbeRaItemBinder.ItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val binding = ItemDetectionBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: DetectionItem) {
        // Runs on every bind, so a row scrolled back into view reports again.
        RalbeRaTracker.reportExposure(1, item.state)
        holder.binding.apply {
            txTitle.text = item.title
            txContent.text =
                TextUtil.formatText(item.content, AppInfoHolder.getInstance().appName)
            // The button is shown only for non-empty text; the else branch must set GONE, since a
            // recycled holder may still show a button from an earlier item.
            if (!TextUtils.isEmpty(item.button?.text)) {
                btSetting.visibility = View.VISIBLE
                btSetting.setTextColor(btSetting.resources.getColor(R.color.color_333333))
                btSetting.text = item.button?.text
                btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
                // 点击前往设置按钮
                btSetting.setOnClickListener {
                    if (!TextUtils.isEmpty(item.button?.url)) {
                        item.button?.url?.let { url ->
                            ActionRouter.getInstance().openUrl(mContext, url)
                        }
                    }
                    // The click is reported even when no URL was opened; missing text is sent as
                    // an empty string.
                    RalbeRaTracker.reportClick(1, item.state, item.button?.text ?: "")
                }
            } else {
                btSetting.visibility = View.GONE
            }
        }
    }

    class ItemViewHolder(val binding: ItemDetectionBinding) : RecyclerView.ViewHolder(binding.root)

}
