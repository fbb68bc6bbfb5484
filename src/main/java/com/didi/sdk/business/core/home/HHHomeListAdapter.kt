/*
 * Shows the home rows in a RecyclerView: a row's type number picks a creator registered
 * beforehand, that creator builds the holder, and the holder binds the row. Register each type
 * before setItems shows a row of it, or creating its holder fails.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeListApi

/**
 * The home list: each row's type picks the holder that a registered creator makes.
 */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.ViewHolder>() {
    /**
     * Keyed by row type; registering a type again replaces its creator.
     */
    private val creators = HashMap<Int, (LayoutInflater, ViewGroup) -> ViewHolder>()
    private val items = ArrayList<HomeListApi.Item>()

    fun register(type: Int, creator: (LayoutInflater, ViewGroup) -> ViewHolder) {
        creators[type] = creator
    }

    fun setItems(list: List<HomeListApi.Item>) {
        // The rows are copied, so later changes to the caller's list do not reach the adapter
        // until setItems runs again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val creator = creators[viewType]
            ?: throw IllegalStateException("No holder for the home row type $viewType")
        return creator(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(items[position], position)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(itemData: HomeListApi.Item, position: Int)
    }

    abstract class BaseHolder(itemView: View) : ViewHolder(itemView)
}
