/*
 * Builds the select page's views in code and hands them to a SearchPoiPage that drives the map,
 * search and confirm card. The column holds the search view, then the saved-address row when the
 * address type asks for it, then the bottom layout. The page is made only after the map and the
 * views exist. It is then started, shown and given the entrance type, in that order, and later
 * life-cycle calls are forwarded to it.
 */
package com.sdk.address.address.confirm.search

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.didi.common.map.Map
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.address.confirm.search.page.SearchPoiPage
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.address.widget.CommonAddressView
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.PoiBaseApi
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import navigator.AddressNavigator

/**
 * The address select page: search a POI or move the map pin, then confirm the address on the
 * card. The confirmed POI goes back to the caller as the result (EXTRA_POI). For a start or end
 * address the saved home and company are offered too.
 */
class SearchPoiActivity : FragmentActivity() {

    /**
     * These lateinit properties are set once in onCreate, and reading any of them before that
     * throws. Their private setters give other classes read-only access.
     */
    lateinit var map: Map
        private set
    lateinit var searchView: SearchView
        private set
    lateinit var bottomLayout: SearchBottomLayout
        private set
    lateinit var page: SearchPoiPage
        private set
    var commonAddressView: CommonAddressView? = null
        private set

    private var theme: DidiAddressTheme? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a param the page still opens, using a PoiSelectParam built by its no-argument
        // constructor.
        val param: PoiSelectParam<*, *> = AddressNavigator.takeParam() ?: PoiSelectParam<Nothing, Nothing>()
        theme = intent.getSerializableExtra(EXTRA_THEME) as DidiAddressTheme?

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        theme?.let { root.setBackgroundColor(it.defaultBackgroundColor) }
        searchView = SearchView(this)
        searchView.setHint(param.searchHint)
        searchView.searchTextCallback = param.searchTextCallback
        // A height of 0 with weight 1 gives the search view whatever height the saved-address row
        // and the bottom layout leave.
        root.addView(searchView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        if (param.addressType == 1 || param.addressType == 2) {
            commonAddressView = createCommonAddressView(param)
            root.addView(commonAddressView)
        }
        bottomLayout = SearchBottomLayout(this)
        root.addView(bottomLayout)
        setContentView(root)

        map = Map()
        page = SearchPoiPage(map, param, searchView, bottomLayout, null)
        searchView.setOnPoiSelectedListener { page.showPoiOnMap(it, "sug_poi") }
        page.onPageStart()
        page.onPageShow(false)
        // Without the extra, the entrance type falls back to "top_tab_map_choose_t".
        page.handleEntranceType(param, intent.getStringExtra(EXTRA_ENTRANCE_TYPE) ?: "top_tab_map_choose_t")
    }

    private fun createCommonAddressView(param: PoiSelectParam<*, *>): CommonAddressView {
        val view = CommonAddressView(this)
        view.setPoiSelectParam(param)
        view.setHostActivity(this)
        val api = PoiBaseApi.getInstance(this)
        // The token is read once here, and both the loads and the delete callback below use this
        // value. With a null or empty token, neither saved address is loaded or deleted.
        val token = param.userInfoCallback?.token
        if (!token.isNullOrEmpty()) {
            view.setHomeAddress(api.getCommonAddress(token, 3))
            view.setCompanyAddress(api.getCommonAddress(token, 4))
        }
        view.setClickAddressCallback(object : CommonAddressView.ClickAddressCallback {
            override fun onMoreClick(addressType: Int) {
                // The menu's delete button: the saved address goes.
                if (token.isNullOrEmpty()) {
                    return
                }
                api.deleteCommonAddress(token, addressType)
                // Type 3 is the home slot, as loaded above; any other type, such as 4, clears the
                // company slot.
                if (addressType == 3) view.setHomeAddress(null) else view.setCompanyAddress(null)
            }

            override fun onItemClick(poi: RpcCommonPoi) {
                page.showPoiOnMap(PoiConverter.toRpcPoi(poi), "common_poi")
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        page.onPageResume()
    }

    override fun onStop() {
        super.onStop()
        page.onPageStop()
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish; an enter animation of 0 means the page
        // shown next plays none.
        theme?.let { overridePendingTransition(0, it.exitPageAnim) }
    }

    companion object {
        const val EXTRA_POI = "poi"
        const val EXTRA_THEME = "theme"
        const val EXTRA_ENTRANCE_TYPE = "entrance_type"
    }
}
