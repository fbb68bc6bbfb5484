package com.sdk.address.address.confirm.search.card

import android.content.Context
import android.widget.TextView
import com.sdk.poibase.model.RpcPoi

/**
 * One POI near the pin, offered on the confirm card; tapping it picks that POI.
 */
class SearchConfirmItemCard(context: Context) : TextView(context) {

    fun bind(poi: RpcPoi, listener: OnItemClickListener?) {
        text = poi.base_info?.displayname
        setOnClickListener { listener?.onItemClick(poi) }
    }

    interface OnItemClickListener {
        fun onItemClick(poi: RpcPoi?)
    }
}
