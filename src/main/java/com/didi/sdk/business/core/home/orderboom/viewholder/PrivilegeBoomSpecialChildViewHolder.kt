/*
 * Shows each PrivilegeItem as a list row with title, icon, price type text, tags and a vertical
 * stack of tips, and handles taps on the row. onCreateViewHolder inflates the row binding once per
 * holder. onBindViewHolder runs on every bind and writes the item's data into that binding. A tap
 * first passes the item to the constructor's callback, then opens jumpUrl as a scheme if it is not
 * empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.Data.PrivilegeItem
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.tools.utils.TextUtil

import me.drakeet.multitype.ItemViewBinder

import ui.ItemPrivilegeBoomSpecialChildBinding
import ui.ItemPrivilegeTipBinding

class PrivilegeBoomSpecialChildViewHolder(private val clickCallback: (PrivilegeItem) -> Unit) :
    ItemViewBinder<PrivilegeItem, PrivilegeBoomSpecialChildViewHolder.ItemViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        return ItemViewHolder(ItemPrivilegeBoomSpecialChildBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: PrivilegeItem) {
        holder.binding.tvTitle.text = item.title
        holder.binding.nivOrderCategoryIcon.setImageUrl(item.icon)
        holder.binding.tvPriceTypeText.text = item.priceType
        holder.binding.tflTags.setTags(item.tags)

        // Rows are recycled, so tip views left from the previously bound item must be cleared
        // before this item's tips are added.
        holder.binding.llPrivilegeTip.removeAllViews()
        // cnt is 0 when tips is null; with three tips, indexes 0 and 1 get the margin and index 2
        // does not.
        val cnt = item.tips?.size ?: 0
        item.tips?.forEachIndexed { index, s ->
            val tipsBinding = ItemPrivilegeTipBinding.inflate(LayoutInflater.from(holder.itemView.context))
            tipsBinding.tvTip.text = s
            // Every tip except the last one gets a bottom gap.
            if (index < cnt - 1) {
                tipsBinding.root.apply {
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = dpToPx(R.dimen._8_dp)
                    }
                    layoutParams = params
                }
            }
            holder.binding.llPrivilegeTip.addView(tipsBinding.root)
        }

        holder.binding.root.setOnClickListener {
            // The callback runs on every tap, even when jumpUrl is empty and no scheme is opened.
            clickCallback(item)
            if (!TextUtil.isEmpty(item.jumpUrl)) {
                BusinessApi.getInstance().openScheme(holder.itemView.context, item.jumpUrl ?: "")
            }
        }
    }

    /**
     * Holds the row binding so onBindViewHolder can reach the row's views directly.
     */
    class ItemViewHolder(
        val binding: ItemPrivilegeBoomSpecialChildBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
