/*
 * Lays out its seven children in a vertical column and serves as the PoiSearchView that a
 * PoiSearchPresenter fills with results, tips, the city and saved addresses. Each edit of the
 * query box is passed first to searchTextCallback and then to presenter.search. The result list
 * and the message text share one slot: showMessage hides the list, while showContentView and
 * showPoiList hide the message. A tap on a list row goes through selectPoi, which hides the
 * keyboard before the listener set by the page receives the POI.
 */
package com.sdk.address.address.confirm.search

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.address.view.PoiSearchPresenter
import com.sdk.address.address.view.PoiSearchView
import com.sdk.poibase.SearchTextCallback
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.city.RpcCity
import com.sdk.poibase.model.common.RpcCommonPoi
import com.sdk.poibase.model.recsug.RpcRecSug
import com.sdk.poibase.model.recsug.TipsBarInfo
import com.sdk.poibase.model.recsug.TipsInfo

/**
 * The search bar of the address pages: a query box, the city, tips, the saved common addresses
 * and the list of POIs found. Typing searches; tapping a POI selects it.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), PoiSearchView {

    /**
     * The child views are public so other classes can read them; BottomLayoutListener reads the
     * query text from input.
     */
    val input = EditText(context)
    val cityText = TextView(context)
    val tipsText = TextView(context)
    val commonText = TextView(context)
    val loading = ProgressBar(context)
    val emptyText = TextView(context)
    val listView = ListView(context)

    /**
     * Backs the adapter. showPoiList and updatePoiAt change it and then call notifyDataSetChanged,
     * without which the ListView would keep drawing the old rows.
     */
    private val pois = ArrayList<RpcPoi>()
    /**
     * Grows with each addCommonPoi until showCommonPoi clears it.
     */
    private val commonPois = ArrayList<RpcCommonPoi>()
    private val presenter = PoiSearchPresenter(context, this)
    private var onPoiSelected: ((RpcPoi) -> Unit)? = null
    var searchTextCallback: SearchTextCallback? = null

    private val adapter = object : BaseAdapter() {
        override fun getCount() = pois.size
        override fun getItem(position: Int) = pois[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Rows are plain TextViews; a recycled view is reused only if it is one, and otherwise
            // a new one is made.
            val view = convertView as? TextView ?: TextView(context)
            val info = pois[position].base_info
            // With no address, the row shows just the name; otherwise it shows the name, a line
            // break, then the address. A row whose base_info is null shows no text.
            view.text = if (info?.address.isNullOrEmpty()) info?.displayname else "${info.displayname}\n${info.address}"
            return view
        }
    }

    init {
        orientation = VERTICAL
        tipsText.visibility = View.GONE
        commonText.visibility = View.GONE
        loading.visibility = View.GONE
        emptyText.visibility = View.GONE
        listView.visibility = View.GONE
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ -> selectPoi(pois[position]) }
        // The order here is the top-to-bottom order on screen.
        listOf(input, cityText, tipsText, commonText, loading, emptyText, listView).forEach { addView(it) }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an empty query; clearSearchInput also lands here, with
                // empty text.
                val text = s?.toString() ?: ""
                searchTextCallback?.onSearchTextChanged(text)
                presenter.search(text)
            }
        })
    }

    fun setOnPoiSelectedListener(listener: (RpcPoi) -> Unit) {
        onPoiSelected = listener
    }

    fun setHint(hint: String?) {
        input.hint = hint
    }

    /** The POIs the list shows now. */
    fun shownPois(): List<RpcPoi> = pois

    /** True while the bar runs a view animation; map padding waits for it. */
    fun isAnimating(): Boolean = animation?.let { it.hasStarted() && !it.hasEnded() } ?: false

    /** The map padding follows the page only while this bar is shown. */
    fun isPaddingUpdateEnabled(): Boolean = visibility == View.VISIBLE

    /**
     * Only the POIs are used; the footer flag and the source are ignored.
     */
    override fun showRecSugPois(showFooter: Boolean, recSugSource: RpcRecSug.RecSugSource?, pois: ArrayList<RpcPoi>) {
        showPoiList(pois)
    }

    override fun setListVisible(visible: Boolean) {
        listView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun selectPoi(poi: RpcPoi) {
        hideKeyboard()
        onPoiSelected?.invoke(poi)
    }

    override fun updatePoiAt(index: Int, poi: RpcPoi) {
        // Indexes outside the list are ignored: with 3 POIs, index 3 changes nothing.
        if (index in pois.indices) {
            pois[index] = poi
            adapter.notifyDataSetChanged()
        }
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun showEmptyView() {
        showMessage(context.getString(R.string.poi_search_empty))
    }

    override fun showNetworkError() {
        showMessage(context.getString(R.string.poi_search_network_error))
    }

    override fun setRefreshing(refreshing: Boolean) {
        loading.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    override fun scrollToPosition(pos: Int) {
        listView.setSelection(pos)
    }

    override fun showTipsMessage(showMessage: Boolean, msg: String?, showDefaultTip: Boolean) {
        // With showDefaultTip set, the default tip text replaces msg.
        showTips(showMessage, if (showDefaultTip) context.getString(R.string.poi_search_default_tip) else msg)
    }

    override fun clearSearchInput() {
        input.setText("")
    }

    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    /**
     * Replaces the saved-address row with this one POI; null leaves the row empty and hidden.
     */
    override fun showCommonPoi(commonPoi: RpcCommonPoi?) {
        commonPois.clear()
        addCommonPoi(commonPoi)
    }

    override fun addCommonPoi(commonPoi: RpcCommonPoi?) {
        if (commonPoi != null) {
            commonPois.add(commonPoi)
        }
        // Names are joined with two spaces, and a null name counts as empty; the row hides when
        // the list is empty.
        commonText.text = commonPois.joinToString("  ") { it.displayName ?: "" }
        commonText.visibility = if (commonPois.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showCity(city: RpcCity?) {
        setCityName(city?.name)
    }

    override fun setSugVisible(b: Boolean) {
        setListVisible(b)
    }

    override fun showNotice(showNotice: Boolean, noticeMsg: String?) {
        showTips(showNotice, noticeMsg)
    }

    override fun showTipsBar(bar: TipsBarInfo?, fromWhere: String?) {
        // The tip shows whenever content is non-null, so empty content still shows a blank tip.
        showTips(bar?.content != null, bar?.content)
    }

    override fun showTipsInfo(tipsInfo: TipsInfo?) {
        showTips(tipsInfo?.text != null, tipsInfo?.text)
    }

    override fun showPoiList(pois: ArrayList<RpcPoi>) {
        this.pois.clear()
        // The items are copied into this view's own list, so later changes to the caller's list
        // are not seen.
        this.pois.addAll(pois)
        adapter.notifyDataSetChanged()
        showContentView()
    }

    /**
     * Changes only visibility and colour; the tip text stays as it was.
     */
    override fun updateTipsState(show: Boolean, withError: Boolean) {
        tipsText.visibility = if (show) View.VISIBLE else View.GONE
        tipsText.setTextColor(if (withError) Color.RED else Color.DKGRAY)
    }

    override fun showContentView() {
        emptyText.visibility = View.GONE
        listView.visibility = View.VISIBLE
    }

    override fun showErrorTip(show: Boolean, str: String?) {
        if (show) {
            // A null str falls back to the network error text.
            showMessage(str ?: context.getString(R.string.poi_search_network_error))
        } else {
            emptyText.visibility = View.GONE
        }
    }

    override fun setCityName(cityName: String?) {
        cityText.text = cityName ?: ""
    }

    private fun showMessage(message: String) {
        emptyText.text = message
        emptyText.visibility = View.VISIBLE
        // Hiding the list keeps the message and the list from showing together.
        listView.visibility = View.GONE
    }

    private fun showTips(show: Boolean, text: String?) {
        tipsText.text = text ?: ""
        tipsText.visibility = if (show) View.VISIBLE else View.GONE
    }
}
