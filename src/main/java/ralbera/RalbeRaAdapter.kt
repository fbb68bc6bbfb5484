/*
 * Binds DetectionItem entries into item_detection rows: onCreateViewHolder inflates the binding
 * and wraps it in a holder, and onBindViewHolder fills in the title, the content and a settings
 * button. Each bind reports a show event, and each button click opens settings through the
 * application context and reports a click, with both reports keyed by the item type.
 */
package ralbera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.DetectionModels.DetectionItem
import databinding.ItemDetectionBinding
import tracker.StateDetectionTracker
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.SdkUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * RalbeRa 的 Adapter
 */
class RalbeRaAdapter : ItemViewBinder<DetectionItem, RalbeRaAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val binding = ItemDetectionBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: DetectionItem) {
        // This runs on every bind, so a row that is scrolled back into view reports a show again.
        StateDetectionTracker.reportShow(1, item.type)
        holder.binding.apply {
            txTitle.text = item.title
            txContent.text = item.content
            btSetting.run {
                // Visibility, color and background are set again on every bind because holders are
                // recycled between items.
                visibility = View.VISIBLE
                setTextColor(resources.getColor(R.color.white))
                // A null button gives null text, and the click report then sends an empty string
                // through orEmpty.
                text = item.button?.text
                setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                setOnClickListener {
                    //点击去设置
                    val context = AppContextHolder.getInstance().appContext
                    SdkUtils.openSetting(context, null)
                    StateDetectionTracker.reportClick(1, item.type, item.button?.text.orEmpty())
                }
            }
        }
    }

    class ItemViewHolder(val binding: ItemDetectionBinding) : RecyclerView.ViewHolder(binding.root)

}
