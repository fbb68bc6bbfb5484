/*
 * Sends home-screen analytics events and resolves a page name for a fragment. Each tracking method
 * builds a fresh parameter map from its arguments and hands it, with an event id made of the "hh_"
 * prefix plus a fixed suffix, to the tracker from SdkConfigHolder.getTracker(). Parameter-less
 * events go through trackSimpleEvent instead. getPageName asks a fixed chain of resolvers in turn
 * and falls back to local constants. The object holds no mutable state, so calls need no
 * particular order.
 */
package com.didi.sdk.business.core.home.util

import annotations.Exposed
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.BusinessApiHolder
import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi
import fallback.FallbackPageRegistry
import registry.PageRegistry
import sidepage.HomeSideFragment
import tabs.TabPageRegistry

/**
 * 首页事件埋点工具类
 */
object HomeEventTracker {

    /**
     * 埋点事件名称常量
     */
    private const val EVENT_ID_PREFIX = "hh_"
    /**
     * Public so callers can pass it as a page value; trackHomeOrderFilterClick uses it as its
     * fixed "page" parameter.
     */
    const val PAGE_TYPE_HOME = "home"
    /**
     * Returned by getPageName only when no resolver named the fragment and the fragment is a
     * HomeSideFragment.
     */
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"
    /**
     * Last resort of getPageName. A null fragment also ends here if none of the resolvers returns
     * a name for null.
     */
    private const val PAGE_TYPE_UNKNOWN = "unknown"
    /**
     * Exposed for callers filling the position argument of the message events; nothing in this
     * object reads it.
     */
    const val POSITION_HOME_BAR = "home_bar"
    /**
     * Default for btType in trackMktResourceClick, used only when the argument is omitted; an
     * explicit null is sent as null.
     */
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE:Int = 1  //活动-资源位按钮关闭
    const val RESOURCE_BT_TYPE_X_CLOSE: Int = 2      //资源位-资源位关闭
    /**
     * 侧边栏item点击
     * @param item_id 侧边栏item名称
     */
    @Exposed
    @JvmStatic
    fun trackSidebarItemClick(item_id: String?) {
        // The key is always added, so a null item_id is sent as "item_id" mapped to null rather
        // than left out.
        val params = HashMap<String, Any?>()
        params["item_id"] = item_id
        // Resolves to the event id "hh_sidebar_item_ck".
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "sidebar_item_ck", params)
    }

    /**
     * 侧边栏页面切换
     * @param page 页面名称
     */
    @Exposed
    @JvmStatic
    fun trackSidebarPageSwitch(page: String?) {
        // As in trackSidebarItemClick, a null page is still put under "page".
        val params = HashMap<String, Any?>()
        params["page"] = page
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "sidebar_pg_sw", params)
    }

    /**
     * 营销资源点击事件
     * @param logData 对接资源位埋点携带的数据信息
     * @param title 标题
     * @param btType 关闭类型
     */


    @Exposed
    @JvmStatic
    fun trackMktResourceClick(
        logData:Map<String, Any?>?,
        title: String?,
        btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE
    ) {
        // title and bt_type are stored before logData is merged, so a logData entry named "title"
        // or "bt_type" overwrites the argument. For example, logData {"title" to "A"} with title
        // "B" sends "A".
        val params = HashMap<String, Any?>()
        params["title"] = title
        params["bt_type"] = btType
        // Null and empty logData are both skipped. An empty map would add nothing anyway.
        if (logData != null && logData.isNotEmpty()) {
            params.putAll(logData)
        }
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "mkt_resource_ck", params)
    }

    /**
     * 营销资源曝光事件
     * @param logData 对接资源位埋点携带的数据信息
     * @param title 标题
     * @param cityId 城市id
     * @param uid 用户id
     */
    @Exposed
    @JvmStatic
    fun trackMktResourceShow(logData:Map<String,Any?>?,title: String?, cityId: String?, uid: String?) {
        // Same merge order as the click event: logData keys "title", "uid" or "city_id" replace
        // the explicit arguments.
        val params = HashMap<String, Any?>()
        params["title"] = title
        params["uid"] = uid
        params["city_id"] = cityId
        if (logData != null && logData.isNotEmpty()) {
            params.putAll(logData)
        }
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "mkt_resource_sw", params)
    }

    /**
     * 获取当前页面名称，便于埋点统计
     * @return 页面名称
     */
    @Exposed
    @JvmStatic
    fun getPageName(fragment: Fragment?): String? {
        //1. 先检查 BroadOrderBusinessService 管理的页面
        val broadOrderName = BroadOrderBusinessService.getService().getResolver().getPageName(fragment)
        // The first non-null name wins, so a fragment known to several resolvers is named by the
        // earliest one in this chain. Reordering the steps can change reported names.
        if (broadOrderName != null) {
            return broadOrderName
        }

        //2. 检查 PageRegistry 管理的页面
        val pageRegistryName = PageRegistry.getInstance().getResolver().getPageName(fragment)
        // Reached only when the broad-order resolver returned null.
        if (pageRegistryName != null) {
            return pageRegistryName
        }

        //3. 检查 TabPageRegistry 管理的页面
        val tabName = TabPageRegistry.getInstance().getResolver().getPageName(fragment)
        if (tabName != null) {
            return tabName
        }

        //4. 检查 OrderSelectorApi 管理的页面
        val orderSelectorName = OrderSelectorApi.getInstance().getResolver().getPageName(fragment)
        if (orderSelectorName != null) {
            return orderSelectorName
        }

        //5. 检查 FallbackPageRegistry 管理的页面
        val fallbackName = FallbackPageRegistry.getInstance().getResolver().getPageName(fragment)
        if (fallbackName != null) {
            return fallbackName
        }

        //6. 检查 BusinessApi 管理的页面
        val apiName = BusinessApiHolder.getResolver().getPageName(fragment)
        // Every return path yields a non-null string, either a resolver result or one of the two
        // constants, despite the nullable return type.
        if (apiName != null) {
            return apiName
        }

        //7. 处理其他已知页面
        return when (fragment) {
            is HomeSideFragment -> PAGE_TYPE_HOME_SIDE_PAGE
            else -> PAGE_TYPE_UNKNOWN
        }
    }

    /**
     * 消息item点击事件
     * @param page 页面类型
     * @param statisticsContent 消息统计内容
     * @param position 位置，可选值：home_bar
     */
    fun trackMsgItemClick(page: String?, statisticsContent: String?, position: String?) {
        // Unlike the sidebar events, null arguments are left out of the map entirely. For example,
        // page "home", null content, position "home_bar" sends only {page, position}.
        val params = HashMap<String, Any?>()
        if (page != null) {
            params["page"] = page
        }
        if (statisticsContent != null) {
            params["statistics_content"] = statisticsContent
        }
        if (position != null) {
            params["position"] = position
        }
        // The event id is "hh_msg_item_ck"; trackMsgItemClickBrief sends the same id.
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "msg_item_ck", params)
    }

    /**
     * 消息item曝光事件
     * @param page 页面类型
     * @param statisticsContent 消息统计内容
     * @param position 位置，可选值：home_bar
     */
    fun trackMsgItemShow(page: String?, statisticsContent: String?, position: String?) {
        // Same null-skipping rule as trackMsgItemClick, under the exposure event id.
        val params = HashMap<String, Any?>()
        if (page != null) {
            params["page"] = page
        }
        if (statisticsContent != null) {
            params["statistics_content"] = statisticsContent
        }
        if (position != null) {
            params["position"] = position
        }
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "msg_item_sw", params)
    }

    /**
     * 推送消息点击事件
     * @param title 标题
     */
    fun trackMsgPushClick(title: String?) {
        // A null title is still sent as a key with a null value.
        val params = HashMap<String, Any?>()
        params["title"] = title
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "msg_push_ck", params)
    }

    /**
     * 推送消息曝光事件
     * @param title 标题
     */
    fun trackMsgPushShow(title: String?) {
        val params = HashMap<String, Any?>()
        params["title"] = title
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "msg_push_sw", params)
    }


    /**
     * 首页异常卡片曝光事件
     * @param detectType 检测类型
     * @param errorType 异常类型
     * @param dispatchId 派单链接ID
     * @param unfoldTitle 卡片展示文案
     */
    fun trackHomeErrorCardShow(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String) {
        // is_home is fixed at 1 for this exposure event.
        val params = HashMap<String, Any?>()
        params["is_home"] = 1
        params["detect_type"] = detectType
        params["error_type"] = errorType
        params["dispatch_id"] = dispatchId
        params["title"] = unfoldTitle
        // Read from OnlineStateBusinessService at call time: online gives 1, otherwise 0.
        params["dri_status"] = if (OnlineStateBusinessService.getService().isOnline()) 1 else 0
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_error_card_sw", params)
    }


    /**
     * 主页面加载成功事件
     */
    fun trackMainPageLoadSuccess() {
        // No parameter map; trackSimpleEvent sends only the id.
        SdkConfigHolder.getTracker().trackSimpleEvent(EVENT_ID_PREFIX + "main_page_load_success_sw")
    }


    /**
     * rightName and actId may be null and are still put. boomDate and boomRange are non-null by
     * type.
     */
    fun trackBoomOrderCardShow(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params = HashMap<String, Any?>()
        params["right_name"] = rightName
        params["act_id"] = actId
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "boom_order_card_sw", params)
    }

    /**
     * Exposure counterpart of trackBoomOrderBottomBtnClick, with the same three keys.
     */
    fun trackBoomOrderBottomBtnShow(btTxt: String, boomDate: String, boomRange: String) {
        val params = HashMap<String, Any?>()
        params["bt_txt"] = btTxt
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "boom_order_bottombt_sw", params)
    }

    /**
     * Uses a read-only mapOf with a single entry instead of a HashMap.
     */
    fun trackHomeDataItemClick(title: String) {
        SdkConfigHolder.getTracker().trackEvent(
            EVENT_ID_PREFIX + "home_dataitem_ck",
            mapOf("data_item" to title)
        )
    }

    /**
     * isReward is sent as given, with no range check.
     */
    fun trackRedPacketPopupShow(isReward: Int) {
        val params = HashMap<String, Any?>()
        params["is_reward"] = isReward
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_red_packet_popup_sw", params)
    }

    /**
     * Same is_reward value as the popup exposure, plus the tapped button text.
     */
    fun trackRedPacketPopupClick(isReward: Int, btTxt: String) {
        val params = HashMap<String, Any?>()
        params["is_reward"] = isReward
        params["bt_txt"] = btTxt
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_red_packet_popup_ck", params)
    }

    /**
     * Same event id as trackHomeMsgClickDetail, but sent with no parameters.
     */
    fun trackHomeMsgClick() {
        SdkConfigHolder.getTracker().trackSimpleEvent(EVENT_ID_PREFIX + "home_msg_ck")
    }

    /**
     * styleType is forwarded unchanged as "style_type".
     */
    fun trackBottomComSwitch(styleType: Int) {
        val params = HashMap<String, Any?>()
        params["style_type"] = styleType
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_bottom_com_sw", params)
    }

    /**
     * actName may be null and is still sent under "act_name".
     */
    fun trackRewardAllClick(actName: String?) {
        val params = HashMap<String, Any?>()
        params["act_name"] = actName
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_rewardall_ck", params)
    }

    /**
     * @param identity 身份
     * @param isNewVersion 是否新版本（0或者1）
     */
    fun trackGrowUpCardShow(identity: String?, isNewVersion: Int? = 0) {
        val params = HashMap<String, Any?>()
        params["identity"] = identity
        // is_new_version is added only when the value is exactly 1. The default 0, null or any
        // other number such as 2 leave the key out.
        if (isNewVersion != null && isNewVersion == 1) {
            params["is_new_version"] = isNewVersion
        }
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "growup_card_sw", params)
    }

    /**
     * @param identity 身份
     * @param openType 开通方式
     * @param isNewVersion 是否新版本（0或者1）
     */
    fun trackGrowUpCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        // Same rule as trackGrowUpCardShow: is_new_version appears only for 1. identity and
        // open_type are always put, even when null.
        val params = HashMap<String, Any?>()
        if (isNewVersion != null && isNewVersion == 1) {
            params["is_new_version"] = isNewVersion
        }
        params["identity"] = identity
        params["open_type"] = openType
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "growup_card_upgrade_task_ck", params)
    }

    /**
     * Parameter-less exposure; trackAiIconClick is its click counterpart.
     */
    fun trackAiIconShow() {
        SdkConfigHolder.getTracker().trackSimpleEvent(EVENT_ID_PREFIX + "ai_icon_sw")
    }

    /**
     * 消息关闭事件
     * @param page 页面类型
     * @param statisticsContent 消息统计内容
     * @param position 位置，可选值：home_bar
     */
    fun trackMsgCloseClick(page: String?, statisticsContent: String?, position: String?) {
        // Null-skipping pattern as in the message item events, under "hh_msg_close_ck".
        val params = HashMap<String, Any?>()
        if (page != null) {
            params["page"] = page
        }
        if (statisticsContent != null) {
            params["statistics_content"] = statisticsContent
        }
        if (position != null) {
            params["position"] = position
        }
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "msg_close_ck", params)
    }

    /**
     * 营销资源失败事件
     *
     * @param resName        资源位名称
     * @param reason         失败原因
     * @param log_data       附加埋点数据
     */
    fun trackMktResourceFail(
        resName: String, reason: Int, log_data: Map<String, Any>?
    ) {
        // Values are non-null by type. log_data is merged after the two fixed keys, so its
        // "resource_name" or "failure_reason" entries replace the arguments.
        val params = HashMap<String, Any>()
        params["resource_name"] = resName
        params["failure_reason"] = reason
        if (log_data != null) {
            params.putAll(log_data)
        }
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "mkt_resource_fail_sw", params)
    }

    /**
     * page is non-null by type and sent as is.
     */
    fun trackHomeOfflineShow(page: String) {
        val params = HashMap<String, Any?>()
        params["page"] = page
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_offline_sw", params)
    }

    /**
     * url is nullable, so mapOf may carry "url" mapped to null. index is passed as given.
     */
    fun trackHomeBannerClick(url: String?, index: Int) {
        SdkConfigHolder.getTracker().trackEvent(
            EVENT_ID_PREFIX + "home_banner_ck",
            mapOf("url" to url, "index" to index)
        )
    }

    /**
     * Both values are put even when null.
     */
    fun trackGrowUpCardTagShow(identity: String?, tag: String?) {
        val params = HashMap<String, Any?>()
        params["identity"] = identity
        params["tag"] = tag
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "growup_card_tag_sw", params)
    }

    /**
     * Exposure counterpart of trackGrowUpMsgClick.
     */
    fun trackGrowUpMsgShow(title: String?) {
        val params = HashMap<String, Any?>()
        params["title"] = title
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "growup_msg_sw", params)
    }

    /**
     * isShowMkt is forwarded unchanged as "is_show_mkt".
     */
    fun trackHomeOnlineClick(page: String, isShowMkt: Int) {
        val params = HashMap<String, Any?>()
        params["page"] = page
        params["is_show_mkt"] = isShowMkt
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_online_ck", params)
    }

    /**
     * Parameter-less click; trackDashboardIconShow carries the dashboard name instead.
     */
    fun trackHomeDashboardIconClick() {
        SdkConfigHolder.getTracker().trackSimpleEvent(EVENT_ID_PREFIX + "home_dashboard_icon_ck")
    }

    /**
     * txt may be null and is still sent.
     */
    fun trackFeeAppealCardClick(txt: String?) {
        val params = HashMap<String, Any?>()
        params["txt"] = txt
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_feeappeal_card_ck", params)
    }

    /**
     * The page is not an argument here and is always "home".
     */
    fun trackHomeOrderFilterClick() {
        val params = HashMap<String, Any?>()
        params["page"] = PAGE_TYPE_HOME
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_orderfilter_ck", params)
    }

    /**
     * 消息item点击事件（简化版，不包含 position）
     * @param page 页面类型
     * @param statisticsContent 消息统计内容
     */
    fun trackMsgItemClickBrief(page: String?, statisticsContent: String?) {
        // Passing null position means the key is omitted, giving the same event as
        // trackMsgItemClick with two entries at most.
        trackMsgItemClick(page, statisticsContent, null)
    }

    /**
     * Sends an empty map through trackEvent rather than calling trackSimpleEvent.
     */
    fun trackHomeChooseOrderShow() {
        val params = HashMap<String, Any?>()
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_choose_order_sw", params)
    }

    /**
     * Click counterpart of trackAiIconShow.
     */
    fun trackAiIconClick() {
        SdkConfigHolder.getTracker().trackSimpleEvent(EVENT_ID_PREFIX + "ai_icon_ck")
    }

    /**
     * dashboardName is non-null by type.
     */
    fun trackDashboardIconShow(dashboardName: String) {
        val params = HashMap<String, Any?>()
        params["dashboard_name"] = dashboardName
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_dashboard_icon_sw", params)
    }

    /**
     * Click counterpart of trackGrowUpCardTagShow, with the same keys.
     */
    fun trackGrowUpCardTagClick(identity: String?, tag: String?) {
        val params = HashMap<String, Any?>()
        params["identity"] = identity
        params["tag"] = tag
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "growup_card_tag_ck", params)
    }

    /**
     * 首页消息点击事件（指定位置）
     * @param page 页面类型
     * @param position 位置，可选值：home_bar
     */
    fun trackHomeMsgClickDetail(page: String?, position: String?) {
        // Null page or position are left out. This shares the "hh_home_msg_ck" id with the
        // parameter-less trackHomeMsgClick.
        val params = HashMap<String, Any?>()
        if (page != null) {
            params["page"] = page
        }
        if (position != null) {
            params["position"] = position
        }
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_msg_ck", params)
    }

    /**
     * Parameter-less click event.
     */
    fun trackHomePersonalClick() {
        SdkConfigHolder.getTracker().trackSimpleEvent(EVENT_ID_PREFIX + "home_personal_ck")
    }

    /**
     * Exposure counterpart of trackHomeOnlineClick, with no is_show_mkt key.
     */
    fun trackHomeOnlineShow(page: String) {
        val params = HashMap<String, Any?>()
        params["page"] = page
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_online_sw", params)
    }

    /**
     * Same keys as trackBoomOrderBottomBtnShow, under the click id.
     */
    fun trackBoomOrderBottomBtnClick(btTxt: String, boomDate: String, boomRange: String) {
        val params = HashMap<String, Any?>()
        params["bt_txt"] = btTxt
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "boom_order_bottombt_ck", params)
    }


    /**
     * Click counterpart of trackHomeOfflineShow.
     */
    fun trackHomeOfflineClick(page: String) {
        val params = HashMap<String, Any?>()
        params["page"] = page
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_offline_ck", params)
    }

    /**
     * Parameter-less click; trackHomeScanIconShow is the exposure.
     */
    fun trackHomeScanIconClick() {
        SdkConfigHolder.getTracker().trackSimpleEvent(EVENT_ID_PREFIX + "home_scan_icon_ck")
    }

    /**
     * Like trackHomeChooseOrderShow, it sends an empty map via trackEvent.
     */
    fun trackHomeChooseOrderClick() {
        val params = HashMap<String, Any?>()
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_choose_order_ck", params)
    }

    /**
     * A null title is still sent as a key.
     */
    fun trackGrowUpMsgClick(title: String?) {
        val params = HashMap<String, Any?>()
        params["title"] = title
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "growup_msg_ck", params)
    }

    /**
     * Parameter-less exposure event.
     */
    fun trackHomeScanIconShow() {
        SdkConfigHolder.getTracker().trackSimpleEvent(EVENT_ID_PREFIX + "home_scan_icon_sw")
    }

    /**
     * Exposure counterpart of trackFeeAppealCardClick.
     */
    fun trackFeeAppealCardShow(txt: String?) {
        val params = HashMap<String, Any?>()
        params["txt"] = txt
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_feeappeal_card_sw", params)
    }

    /**
     * hasRight is sent under the key "status", not under a key of its own name. Both values may be
     * null.
     */
    fun trackPredispatchBtnClick(driType: Int?, hasRight: Int?) {
        val params = HashMap<String, Any?>()
        params["dri_type"] = driType
        params["status"] = hasRight
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_predispatch_bt_ck", params)
    }

    /**
     * 首页异常卡片点击事件
     */
    fun trackHomeErrorCardClick(detectType: Int, errorType: Int, btnTxt: String, dispatchId: String, unfoldTitle: String) {
        // Unlike trackHomeErrorCardShow, no is_home entry is added. The button text is sent as
        // "bt_txt".
        val params = HashMap<String, Any?>()
        params["detect_type"] = detectType
        params["error_type"] = errorType
        params["bt_txt"] = btnTxt
        params["dispatch_id"] = dispatchId
        params["title"] = unfoldTitle
        // Online state is sampled at call time, as in the exposure event.
        params["dri_status"] = if (OnlineStateBusinessService.getService().isOnline()) 1 else 0
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "home_error_card_ck", params)
    }


    /**
     * Same four keys as trackBoomOrderCardShow, under the click id.
     */
    fun trackBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params = HashMap<String, Any?>()
        params["right_name"] = rightName
        params["act_id"] = actId
        params["boom_date"] = boomDate
        params["boom_range"] = boomRange
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "boom_order_card_ck", params)
    }

    /**
     * Same map shape as trackHomeBannerClick; a null url is kept as a null value.
     */
    fun trackHomeBannerShow(url: String?, index: Int) {
        SdkConfigHolder.getTracker().trackEvent(
            EVENT_ID_PREFIX + "home_banner_sw",
            mapOf("url" to url, "index" to index)
        )
    }

    /**
     * is_new_version follows the same only-when-1 rule as the other grow-up card events.
     */
    fun trackGrowUpCardToDetailClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val params = HashMap<String, Any?>()
        if (isNewVersion != null && isNewVersion == 1) {
            params["is_new_version"] = isNewVersion
        }
        params["identity"] = identity
        params["open_type"] = openType
        SdkConfigHolder.getTracker().trackEvent(EVENT_ID_PREFIX + "growup_card_todetail_ck", params)
    }
}
