/*
 * Binds detection items into a RecyclerView list through a multitype item binder.
 * onCreateViewHolder inflates the item layout and wraps its binding in ItemHolder.
 * onBindViewHolder fills in the title and content, reports a show event and sets up the action
 * button. A button click goes to onButtonClick in the companion, which opens the button's url with
 * the binder's context and then reports a click with the item type and button text.
 */
package app.ralbera

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import model.DetectionModels

import databinding.ItemDetectionBinding

import detectiontracker.RalbeRaTracker

import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.statedetection.R

import me.drakeet.multitype.ItemViewBinder

class DetectionItemBinder(
    private val context: Context
) : ItemViewBinder<DetectionModels.DetectionItem, DetectionItemBinder.ItemHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        val binding = ItemDetectionBinding.inflate(inflater, parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, item: DetectionModels.DetectionItem) {
        // This runs on every bind, so a row that is scrolled back into view reports the show event
        // again.
        RalbeRaTracker.show(1, item.type)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = item.content
        // The action button is only shown when it has a label
        if (!TextUtils.isEmpty(item.button?.text)) {
            binding.btSetting.apply {
                // Holders are reused, so a button hidden for an earlier item has to be made
                // visible again here.
                visibility = View.VISIBLE
                setTextColor(resources.getColor(R.color.white))
                text = item.button?.text
                setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                setOnClickListener { onButtonClick(item, this@DetectionItemBinder, it) }
            }
        } else {
            binding.btSetting.visibility = View.GONE
        }
    }

    class ItemHolder(
        val binding: ItemDetectionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object{
        // Opens the button's link, if any, and reports the click
        private fun onButtonClick(
            item: DetectionModels.DetectionItem,
            binder: DetectionItemBinder,
            view: View
        ) {
            item.button?.let {
                it.url?.let { url ->
                    UrlRouter.instance().openUrl(binder.context, url)
                }
            }
            val type = item.type
            // When the text is null or empty, the click is reported with an empty action.
            val action = if (item.button?.text.isNullOrEmpty()) {
                ""
            } else {
                item.button!!.text.orEmpty()
            }
            RalbeRaTracker.click(1, type, action)
        }
    }
}
