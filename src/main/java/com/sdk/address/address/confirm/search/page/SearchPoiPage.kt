/*
 * Runs the search drop-off map page. A SearchPin moves the map and reports back through the
 * MapPageListener callbacks, and the page drives a bottom confirm card and a drop-off bubble from
 * those reports. Loading callbacks disable the confirm button. Reverse-geocode and success
 * callbacks both go through onCommonAddressChanged, which stores the result in
 * curCommonAddressResult, refreshes the card and bubble, and can post a best-view camera move.
 * Page show and hide slide the card in and out with translationY animations. The pin, the context
 * and the card listener are all set up in the init block.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.MapPageListener
import com.didi.sdk.map.common.base.bubble.BaseBubble
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiHandler
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.fastframe.FastFrameUtils
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import bs.AnimConfig
import app.peldatix.PeldaTixRequester
import app.peldatix.PeldaTixTracker
import df0.SdkLog
import `is`.DisplayUtils2
import `is`.MapZoomUtils
import layout.SearchMapElementController

/**
 * The card argument is non-null, but it is stored in a nullable field, so the methods below reach
 * it with ?. or !!.
 */
class SearchPoiPage(
    mMap: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: SearchView,
    mBottomConfirmCard: SearchBottomLayout,
    searchMapElementController: SearchMapElementController?) :
    BaseMapPoiPage(mMap, mPoiSelectParam, searchView, searchMapElementController),
    MapPageListener {

    /**
     * Created in initSearchPin from the init block; most calls guard it with ?., but
     * onCommonAddressChanged, onReverseGeocode and getPageType read isDrag from it directly.
     */
    private var mSearchPin: SearchPin? = null

    /**
     * Holds the last address result; doBestView dereferences it with !!, so a best view is only
     * valid once a result has been stored here.
     */
    private var curCommonAddressResult: CommonAddressResult? = null

    /**
     * Registered on the card in the init block, so card events reach this page through it.
     */
    private val mOnDestinationBottomLayoutListener: SearchBottomLayout.OnDestinationBottomLayoutListener =
        BottomLayoutListener(searchView, mPoiSelectParam, this, mBottomConfirmCard)

    private val mBottomConfirmCard: SearchBottomLayout? = mBottomConfirmCard
    /**
     * Assigned in the init block from the card's application context; the pin and the padding math
     * depend on it.
     */
    private val mContext: Context

    // 默认的logo位置
    private var logoBottom = LOGO_BOTTOM_DEFAULT

    // sug或推荐列表选中的poi
    private var sugRecPoi: RpcPoi? = null

    /**
     * Centres the pin on the current result's coordinates, using bestViewPadding and the
     * controller's best-view type.
     */
    private fun doBestView(source: String) {
        SdkLog.d(TAG, "doBestView...: $bestViewPadding")
        mSearchPin?.moveToBestView(
            bestViewPadding,
            LatLng(curCommonAddressResult!!.rpcPoi.base_info.lat,
                curCommonAddressResult!!.rpcPoi.base_info.lng),
            searchMapElementController.getBestViewType(),
            source
        )
    }

    private fun showBubble(bubble: CommonPoiSelectBubble, adsorbLatLng: LatLng) {
        bubble.show(mMap, adsorbLatLng, false)
    }

    private fun disableConfirmButton() {
        mBottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    /**
     * The 100 ms delay lets the card lay out its new content before updatePadding reads
     * confirmCardHeight.
     */
    private fun schedulePaddingUpdate() {
        if (!searchView.isPaddingUpdateEnabled()) {
            return
        }
        UiHandler.postDelayed({ updatePadding() }, 100)
    }

    /**
     * A call made while the search view is animating is dropped, not retried, so the logo keeps
     * its old padding until the next address change.
     */
    private fun updatePadding() {
        if (mMap.getUiSettings() == null) {
            return
        }
        val confirmCard = mBottomConfirmCard
        if (null == confirmCard) {
            return
        }
        if (searchView.isAnimating()) {
            return
        }
        logoBottom = confirmCard.confirmCardHeight
        setLogoPadding(logoBottom -
                DisplayUtils2.dp(confirmCard.getContext(), 6f), DisplayUtils2.dp(confirmCard.getContext(), 8f))
    }

    /**
     * The animator runs 0..100 as an Int, so the interpolation uses integer division; for example,
     * top going from 20 to 60 at 50 gives 20 + 40 * 50 / 100 = 40. Left and right jump straight to
     * the target values.
     */
    private fun applyAnimatedPadding(startPadding: Padding, targetPadding: Padding, animator: ValueAnimator) {
        val fraction = animator.animatedValue as Int
        val newTop = startPadding.top + (targetPadding.top - startPadding.top) * fraction / 100
        val newBottom = startPadding.bottom + (targetPadding.bottom - startPadding.bottom) * fraction / 100
        mMap.setPadding(targetPadding.left, newTop, targetPadding.right, newBottom)
    }

    /**
     * Skips when the camera or padding is missing or the bottom already matches. Start padding is
     * read once, so every frame interpolates from the same origin.
     */
    private fun animateBottomPadding() {
        val targetPadding = bestViewPadding
        if (mMap.getCameraPosition() != null && mMap.getPadding() != null && mMap.getPadding()!!.bottom != targetPadding.bottom) {
            val startPadding = mMap.getPadding()
            val animator = ValueAnimator.ofInt(0, 100)
            animator.duration = 200
            animator.addUpdateListener { animator -> applyAnimatedPadding(startPadding!!, targetPadding, animator) }
            animator.start()
        }
    }

    /**
     * Top is 20 px plus 64 dp converted by dp2px; if that conversion gives 128, top is 148. Bottom
     * is the guide card height plus 95 dp.
     */
    private val bestViewPadding: Padding
        get() = Padding(DEFAULT_BEST_VIEW_PADDING,
            DEFAULT_BEST_VIEW_PADDING + AddressUtils.dp2px(mContext, (85 - 21).toFloat()),
            DEFAULT_BEST_VIEW_PADDING,
            mBottomConfirmCard!!.guideBestViewCardHeight + AddressUtils.dp2px(mContext, 95f)
        )

    /**
     * Returns the position of the first poiList entry whose poi_id equals the selected poi's id.
     * It returns -1 for an empty list, a missing selection or no match. The tracker receives this
     * number as a string.
     */
    fun indexOfPoi(commonAddressResult: CommonAddressResult): Int {
        if (FastFrameUtils.isEmpty(commonAddressResult.poiList)) {
            return -1
        }
        if (commonAddressResult.rpcPoi == null || commonAddressResult.rpcPoi.base_info == null) {
            return -1
        }
        for (rpcPoi in commonAddressResult.poiList!!) {
            if (rpcPoi.base_info != null
                    && rpcPoi.base_info.poi_id == commonAddressResult.rpcPoi.base_info.poi_id) {
                return commonAddressResult.poiList!!.indexOf(rpcPoi)
            }
        }
        return -1
    }

    /**
     * Prefers the search target address, then the end poi when one is set, and otherwise yields
     * null.
     */
    private val targetPoi: RpcPoi?
        get() {
            if (mPoiSelectParam.searchTargetAddress != null) {
                return RpcPoi(mPoiSelectParam.searchTargetAddress)
            } else if (mPoiSelectParam.hasEndPoi()) {
                return mPoiSelectParam.endPoiAddressPair.rpcPoi
            }
            return null
        }

    /**
     * The log line reads the pin with !! before the null check on the result. The order of steps
     * is tracking, padding, storing the result, the card, the bubble, then an optional recentre.
     * Only the "backend" and "none" source types, matched case-insensitively, trigger the best
     * view.
     */
    private fun onCommonAddressChanged(commonAddressResult: CommonAddressResult?, source: String) {
        SdkLog.d(
                TAG,
                source + ":onCommonAddressChanged--"
                        + "isDrag =" + mSearchPin!!.isDrag
                        + "--result=" + commonAddressResult
        )
        if (commonAddressResult == null) {
            return
        }
        PeldaTixTracker.trackDropoffMoveClick(mPoiSelectParam,
                commonAddressResult.rpcPoi.base_info.poi_id, commonAddressResult.rpcPoi.base_info.displayname,
                indexOfPoi(commonAddressResult).toString(),
                commonAddressResult.actionType, commonAddressResult.sourceType,
                commonAddressResult.rpcPoi.searchId)

        schedulePaddingUpdate()

        curCommonAddressResult = commonAddressResult
        mBottomConfirmCard?.showConfirmCard(mSearchPin!!.isDrag, commonAddressResult)
        showDropOffBubble(commonAddressResult)
        if ("backend".equals(commonAddressResult.sourceType, true)
                || "none".equals(commonAddressResult.sourceType, true)) {
            postBestView("handleAddressResult")
        }
    }

    private fun showDropOffBubble(result: CommonAddressResult?) {
        val poi = result?.rpcPoi
        // The address has arrived, so loading ends even when no bubble is shown, because the
        // early returns below come after this call.
        mSearchPin?.setLoading(false)
        if (poi == null || mSearchPin == null) {
            return
        }

        // Only drop-off pois that carry bubble info get a bubble; every other result ends here,
        // with loading already off.
        if (!poi.isDropOff || poi.extend_info?.dropOffBubbleInfo == null) {
            return
        }
        val dropOffBubbleInfo = poi.extend_info.dropOffBubbleInfo
        val bubbleTop = dropOffBubbleInfo.bubbleTop
        val bubbleBottom = dropOffBubbleInfo.bubbleBottom
        val bubble = mSearchPin!!.getView(CommonPoiSelectBubble::class.java)
        if (bubble == null) {
            return
        }
        // Tags the bubble's extra event parameters with the drop-off confirm page id.
        val omega = BaseBubble.BubbleExtParam()
        omega.pageId = "dropoff_confirm"
        bubble.setExtOmegaParam(omega)
        if (bubbleTop != null) {
            bubble.setText(bubbleTop.content).setTextColor(bubbleTop.contentColor)
        }
        if (bubbleBottom != null) {
            bubble.setTipsText(bubbleBottom.content)
        }
        // The tip colour uses the explicit contentColor first; otherwise it takes the colour of
        // the first contentattribute, if that colour is non-empty.
        if (bubbleBottom != null) {
            if (!TextUtils.isEmpty(bubbleBottom.contentColor)) {
                bubble.setTipsTextColor(bubbleBottom.contentColor)
            } else if (!FastFrameUtils.isEmpty(bubbleBottom.contentattribute)) {
                val confirmExtendAttribute = bubbleBottom.contentattribute[0]
                if (!TextUtils.isEmpty(confirmExtendAttribute.color)) {
                    bubble.setTipsTextColor(confirmExtendAttribute.color)
                }
            }
        }
        val adsorbLatLng = LatLng(poi.base_info.lat, poi.base_info.lng)
        // Results from tapping a poi or a card-list poi wait 400 ms before the bubble appears; all
        // other results show it immediately.
        val delay = if ("click_poi" == result?.actionType || "click_card_list_poi" == result?.actionType) 400L else 0L
        bubble.setShowRightArrow(false)
        UiHandler.postDelayed(Runnable {
            showBubble(bubble, adsorbLatLng)
        }, delay)
    }

    /**
     * 隐藏地址确认卡片：属性动画+translationY来实现
     */
    private fun hideConfirmCard() {
        // Slides the card down by its own height over 360 ms. The end listener resets translationY
        // to 0 before hiding, so the next showConfirmCard starts from a known position.
        val confirmCard = mBottomConfirmCard
        val confirmCardAnimator = ObjectAnimator.ofFloat(confirmCard, "translationY", 0f,
                confirmCard!!.confirmCardHeight.toFloat())
        confirmCardAnimator.duration = 360
        confirmCardAnimator.interpolator = AnimConfig.instance().interpolator
        confirmCardAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                mBottomConfirmCard?.translationY = 0f
                mBottomConfirmCard?.hideConfirmCard()
                mBottomConfirmCard?.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
        })
        confirmCardAnimator.start()
    }

    /**
     * Maps the entrance type to a start point and an operation label. For example,
     * "rec_map_choose_t" gives "rec_poi" and shows the end poi as a sug poi. For
     * "top_tab_map_choose_t", a valid end keeps "default", while falling back to the start gives
     * "rec_tab_head". Any other type leaves initLatlng null, so the map does not move.
     */
    fun handleEntranceType(param: PoiSelectParam<*, *>?, entranceType: String) {
        var initLatlng: LatLng? = null
        var operation = "default"
        when (entranceType) {
            "sug_map_choose_t", "rec_map_choose_t" -> {
                operation = if ("sug_map_choose_t".equals(entranceType, ignoreCase = true)) {
                    "sug_poi"
                } else {
                    "rec_poi"
                }
                param?.run {
                    endPoiAddressPair?.rpcPoi?.let { rpcPoi ->
                        sugRecPoi = rpcPoi
                        searchMapElementController.showSugPoi(true, SearchPoiDataPair.createSearchPoiDataPair(rpcPoi, SearchPoiDataPair.SECOND_PAGE_POI_TYPE))
                        initLatlng = LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)
                    }
                }
            }

            "top_tab_map_choose_t" -> {
                if (param?.endPoiAddressPair?.isValid == true) {
                    param.endPoiAddressPair.rpcPoi.base_info.run {
                        initLatlng = LatLng(lat, lng)
                    }
                } else if (param?.startPoiAddressPair?.isValid == true) {
                    param.startPoiAddressPair.rpcPoi.base_info.run {
                        initLatlng = LatLng(lat, lng)
                    }
                    operation = "rec_tab_head"
                }
            }
        }
        SdkLog.d(TAG, "entranceType =$entranceType--initLatLng =$initLatlng")
        if (null != initLatlng) {
            // sugRecPoi is set only in the sug/rec branch; for the top-tab branch it holds
            // whatever an earlier call left there.
            mSearchPin?.setRpcPoi(sugRecPoi)
            mSearchPin?.setOperation(operation)
            mSearchPin?.moveMapTo(initLatlng!!, true, MapZoomUtils.getMapLevel("normal_maplevel"), true, "gcj02")
        }
    }

    /**
     * Must run after mContext is assigned, because the pin is built from it; attachPage hands this
     * page to the pin.
     */
    private fun initSearchPin() {
        mSearchPin = SearchPin(mContext, mMap)

        AddressUtils.log(TAG, "initSearchPin()--(mSearchPin != null)" + (mSearchPin != null))
        mSearchPin?.init(mPoiSelectParam)
        mSearchPin?.attachPage(this)
    }

    // 在地图上显示选中的poi
    fun showPoiOnMap(rpcPoi: RpcPoi, operation: String?) {
        sugRecPoi = rpcPoi
        mSearchPin?.setOperation(operation)
        mSearchPin?.setRpcPoi(rpcPoi)
        mSearchPin?.let {
            // 移动大头针到poi点坐标
            it.moveMapTo(LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng),
                true, MapZoomUtils.getMapLevel("normal_maplevel"), true, "gcj02")
        }
    }

    /**
     * Puts the card cardHeight below its place, then slides it up after a 360 ms delay, the same
     * length as the hide animation.
     */
    private fun showConfirmCard() {
        var confirmCard = mBottomConfirmCard
        confirmCard?.setTranslationY(cardHeight.toFloat())
        var animator = ObjectAnimator.ofFloat(mBottomConfirmCard, "translationY", cardHeight.toFloat(), 0f);
        animator?.duration = 360;
        animator?.setStartDelay(360)
        animator?.interpolator = AnimConfig.instance().getInterpolator();
        animator?.start();
    }

    /**
     * cardHeight lives in the companion, so all instances share it, and each construction
     * overwrites it with 400 dp.
     */
    companion object {
        const val TAG = "MapSearchPoiPage"

        const val DEFAULT_BEST_VIEW_PADDING = 20

        // 卡片区域高度
        var cardHeight = 700;
    }

    /**
     * Reports 3 while the pin is being dragged and 2 otherwise.
     */
    override fun getPageType(): Int {
        return if (mSearchPin != null && mSearchPin!!.isDrag) 3 else 2
    }

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    /**
     * Runs after the property initializers. mContext is assigned before initSearchPin, which needs
     * it, and the card receives a clone() of the select param.
     */
    init {
        mContext = mBottomConfirmCard!!.getContext().applicationContext
        cardHeight = AddressUtils.dp2px(mBottomConfirmCard.context, 400f)
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())

        // 初始化大头针
        initSearchPin()
    }

    /**
     * Posted so that the padding animation starts after the current UI work finishes.
     */
    fun postAnimateBottomPadding() {
        UiHandler.post({ animateBottomPadding() })
    }

    override fun onPageStart() {
        super.onPageStart()
    }

    /**
     * Keeps the confirm button disabled and the pin loading until showDropOffBubble clears
     * loading.
     */
    override fun onLoadingStart() {
        disableConfirmButton()
        mSearchPin?.setLoading(true)
    }

    /**
     * Any pin move disables confirm until a fresh address result arrives.
     */
    override fun onPinLocationChanged(pinLocation: LatLng, coType: String) {
        disableConfirmButton()
    }

    private fun postBestView(source: String) {
        UiHandler.post({ doBestView(source) })
    }

    /**
     * Turns off traffic and indoor layers, resets the logo to its default bottom, and makes the
     * card visible before it slides in.
     */
    override fun onPageShow(isAnimDelay: Boolean) {
        mMap?.setTrafficEnabled(false)
        mMap?.setIndoorEnabled(false)
        super.onPageShow(isAnimDelay)
        setLogoPadding(LOGO_BOTTOM_DEFAULT, 0)
        mBottomConfirmCard?.visibility = View.VISIBLE
        showConfirmCard()
    }

    /**
     * The pin is notified first, then the card slides out and ends up GONE.
     */
    override fun onPageHide() {
        super.onPageHide()
        mSearchPin?.onPageHide()
        hideConfirmCard()
    }

    /**
     * fetchAddress returns its result directly, and the result is stored before the handler runs.
     * A null result clears curCommonAddressResult, and the handler then returns early.
     * "onFetchAddressFailed" is used only as the log label.
     */
    override fun onReverseGeocode(latLng: LatLng, op: String) {
        onCommonAddressChanged(
                PeldaTixRequester.fetchAddress(mContext, mSearchPin!!.isDrag, latLng,
                        op, sugRecPoi).also { curCommonAddressResult = it },
                "onFetchAddressFailed"
        )
    }

    /**
     * Left empty; successful results are handled in onAddressSuccess.
     */
    override fun onAddressFetched(address: CommonAddressResult) {
    }

    override fun onAddressSuccess(commonAddressResult: CommonAddressResult) {
        onCommonAddressChanged(commonAddressResult, "success")
    }

    override fun onPageResume() {
        super.onPageResume()
        mSearchPin?.onPageResume()
    }

    override fun onPageStop() {
        super.onPageStop()
    }
}
