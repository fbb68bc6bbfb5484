/*
 * Builds a map of event parameters from a PoiSelectParam and the caller's values, then passes it
 * to Omega.trackEvent under a fixed event name. Every function lives in the companion object and
 * holds no shared state, so they can be called in any order. Null strings become empty strings, so
 * the HashMap<String, Any> never holds null. Each function takes the passenger id from
 * param.userInfoCallback?.uid, and the two tips-bar functions also derive a page id from
 * param.addressType.
 */
package app.peldatix

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

class PeldaTixTracker {
    companion object {
        /**
         * Pass these as peldaTixPageType: 2 means a point was tapped, 3 means the map was
         * dragged.
         */
        @JvmStatic
        val DROPOFF_MAP_PAGE_TYPE_POINT = 2

        @JvmStatic
        val DROPOFF_MAP_PAGE_TYPE_DRAG = 3

        /**
         * 选点页面曝光
         */
        fun trackPageEnter(param: PoiSelectParam<*, *>) {
            // Only the passenger id is sent; if the callback or its uid is null, the value is the
            // empty string.
            val params = HashMap<String, Any>()

            params["passenger_id"] = param.userInfoCallback?.uid ?: ""

            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", params)
        }

        /**
         * 选点页面POI点击
         * @param peldaTixPageType 点击poi点角标类型，2：点选，3：拖拽
         * @param clickType 点击类型
         * @param poiId 点击的POI ID
         * @param poiName 点击的POI名称
         */
        fun trackPoiClick(param: PoiSelectParam<*, *>, peldaTixPageType: Int, clickType: Int, poiId: String?, poiName: String?, query: String?,
                          searchId: String?) {
            val params = HashMap<String, Any>()

            params["passenger_id"] = param.userInfoCallback?.uid ?: ""
            // The int is stored as given; nothing here checks that it equals
            // DROPOFF_MAP_PAGE_TYPE_POINT or DROPOFF_MAP_PAGE_TYPE_DRAG.
            params["dropoff_map_page_type"] = peldaTixPageType
            params["click_type"] = clickType
            params["poi_id"] = poiId ?: ""
            params["poi_name"] = poiName ?: ""
            params["query"] = query ?: ""
            params["searchid"] = searchId ?: ""

            Omega.trackEvent("map_wyc_select_dropoff_map_page_poi_ck", params)
        }


        /**
         * 拖拽地图/点击地图
         */
        fun trackDropoffMoveClick(
            param: PoiSelectParam<*, *>,
            pinCurrentDropoffId: String?, pinCurrentDropoffName: String?,
            currentCardOptNum: String?, moveReason: String?,
            absorbType: String?, searchId: String?
        ) {
            val params = HashMap<String, Any>()

            params["passenger_id"] = param.userInfoCallback?.uid ?: ""
            // callerId is read straight from param and falls back to an empty string when null,
            // like the other optional fields.
            params["caller_id"] = param.callerId ?: ""
            params["pin_current_dropoff_id"] = pinCurrentDropoffId ?: ""
            params["pin_current_dropoff_name"] = pinCurrentDropoffName ?: ""
            params["current_card_opt_num"] = currentCardOptNum ?: ""
            params["move_reason"] = moveReason ?: ""
            params["absorb_type"] = absorbType ?: ""
            params["searchid"] = searchId ?: ""

            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_move_ck", params)
        }

        /**
         * 下车点确定按钮点击
         * @param peldaTixPageType 此次下车点确定按钮对应调起的poi点角标类型：2：点选；3：拖拽
         */
        fun trackDropoffConfirmClick(param: PoiSelectParam<*, *>, peldaTixPageType: Int, poiId: String?, poiName: String?, dropoffId: String, dropoffName: String, searchId: String?) {
            val params = HashMap<String, Any>()

            params["passenger_id"] = param.userInfoCallback?.uid ?: ""
            params["dropoff_map_page_type"] = peldaTixPageType
            params["poi_id"] = poiId ?: ""
            params["poi_name"] = poiName ?: ""
            // dropoffId and dropoffName are non-null parameters, so unlike the POI fields they are
            // stored without a fallback.
            params["dropoff_id"] = dropoffId
            params["dropoff_name"] = dropoffName
            params["searchid"] = searchId ?: ""

            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", params)
        }

        /**
         * 页面耗时
         * @param pubPageDuration 页面耗时（毫秒）
         */
        fun trackPubPageDuration(param: PoiSelectParam<*, *>?, pubPageDuration: Long) {
            val params = HashMap<String, Any>()

            // Only this function accepts a null param; the safe-call chain then sends an empty
            // passenger id.
            params["passenger_id"] = param?.userInfoCallback?.uid ?: ""
            // The Float divisor makes the division non-integer, so 2500 ms becomes 2.5, where 2500
            // / 1000 would give 2.
            params["pub_page_duration"] = pubPageDuration / 1000f // 转化为秒

            Omega.trackEvent("map_wyc_select_dropoff_map_page_ex", params)
        }

        /**
         * 悬浮小气泡展示
         * @param isHaveSearchButton 是否有搜索按钮
         */
        fun trackSuggestTipsBarSwitch(param: PoiSelectParam<*, *>, searchId: String?, isHaveSearchButton: Boolean) {
            val params = HashMap<String, Any>()

            // The when has no else branch, so an addressType other than 1, 2 or 5 adds no page_id
            // key, and the event is still sent.
            when (param.addressType) {
                1 -> {
                    params["page_id"] = "indvpickup"
                }
                2 -> {
                    params["page_id"] = "indvdestination"
                }
                5 -> {
                    params["page_id"] = "waypoint"
                }
            }
            params["entrance_page_id"] = param.entrancePageId?:""
            // The two tips-bar events send the key spelled passager_id, while the dropoff-page
            // events use passenger_id, so this spelling is what reaches Omega for these events.
            params["passager_id"] = param.userInfoCallback?.uid?:""
            // The Boolean is sent as the integer 1 or 0, not as true or false.
            params["is_have_search_button"] = if(isHaveSearchButton) 1 else 0
            params["searchid"] = searchId?:""

            Omega.trackEvent("map_wyc_sug_tipsbar_sw", params)
        }

        /**
         * Sends the same fields as trackSuggestTipsBarSwitch except the search-button flag, under
         * the click event name.
         */
        fun trackSuggestTipsBarClick(param: PoiSelectParam<*, *>, searchId: String?) {
            val params = HashMap<String, Any>()

            // This must stay identical to the addressType mapping in trackSuggestTipsBarSwitch so
            // both events report the same page_id for the same page.
            when (param.addressType) {
                1 -> {
                    params["page_id"] = "indvpickup"
                }
                2 -> {
                    params["page_id"] = "indvdestination"
                }
                5 -> {
                    params["page_id"] = "waypoint"
                }
            }
            params["entrance_page_id"] = param.entrancePageId?:""
            params["passager_id"] = param.userInfoCallback?.uid?:""
            params["searchid"] = searchId?:""

            Omega.trackEvent("map_wyc_sug_tipsbar_ck", params)
        }
    }
}
