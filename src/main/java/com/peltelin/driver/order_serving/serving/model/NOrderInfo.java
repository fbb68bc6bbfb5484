/*
 * Models a driver order that Gson parses from server JSON and serves through the OrderInfoProvider
 * methods, mostly by reading inherited fields. State queries all come from the integer mStatus.
 * Carpool behaviour depends on travelDetail carrying a non-empty travel id. For a carpool,
 * getSplitOrders turns each entry of orderList into a standalone NOrderInfo through
 * copyFromParent, which round-trips the entry through JSON and then shares the parent's
 * carpool-level fields by reference. Identity is the order id: equals compares getOrderId and
 * hashCode hashes mOrderId, which getOrderId returns.
 */
package com.peltelin.driver.order_serving.serving.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.SdkConfigHolder;
import com.didi.sdk.business.api.BusinessTracker;
import com.didi.sdk.business.api.BusinessInfoProvider;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.model.TravelInfo;

import orderinfo.OrderInfoProvider;

import listutil.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConstants;

public class NOrderInfo extends CommonNOrderInfo implements OrderInfoProvider {
    @SerializedName("order_list")
    public ArrayList<CommonNOrderInfo> orderList;
    @SerializedName("travel_detail")
    public TravelInfo travelDetail;
    @SerializedName("base_product_id")
    public String baseProductId;
    @SerializedName("hh_sfc_type")
    public String hhSfcType;
    @SerializedName("general_intercept_data")
    public InterceptModel generalInterceptData;

    /**
     * Has no JSON key, so it carries locally set data and starts as an empty instance.
     * copyFromParent gives this same instance to every split order, so a write through any child
     * is seen by the parent and its siblings.
     */
    public LocalOrderData mLocalOrderData = new LocalOrderData();

    public static class LocalOrderData implements Serializable{
        public long mEndTime;
        public String mPlusData;
    }

    @Override
    public boolean isRatable() {
        return false;
    }

    @Override
    public String cityId() {
        return area;
    }

    @Override
    public String getOrderSource() {
        return AppConstants.getDefaultOrderSource();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof NOrderInfo) {
            // Orders are equal when their order ids match as text. TextUtils.equals treats two
            // null ids as equal, which agrees with hashCode returning 0 for a null id.
            return TextUtils.equals( ((NOrderInfo)obj).getOrderId(), getOrderId() );
        } else {
            return false;
        }
    }

    @Override
    public String getImSecretKey() {
        return imSecretKey;
    }

    @Override
    public boolean isPaid() {
        return is_pay==1;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal orders always produce equal hash
        // codes.
        return mOrderId != null ? mOrderId.hashCode() : 0;
    }

    @Override
    public MapServiceProvider.Poi getToPoi() {
        return new MapServiceProvider.Poi(mToLat, mToLng, mToAddr, mToPoiId);
    }

    @Override
    public boolean isRecordRequired() {
        return mRecordInfo != null && mRecordInfo.isNeedRecord();
    }

    @Override
    public boolean isPriorityOrder() {
        return false;
    }

    @Override
    public boolean isWaitingState(){
        // Trace: mStatus 1, 2 or 4 passes through getOrderStatusType unchanged and is below 5, so
        // it counts as waiting. Any other status, such as 5, becomes 1025 and fails the test.
        return this.getOrderStatusType() < 5;
    }

    @Override
    public boolean isCancelledState() {
        return mStatus == 7 || mStatus == 11;
    }

    @Override
    public String getPassengerAvatarUrl() {
        return AppConstants.getDefaultAvatarUrl();
    }

    @Override
    public int getImProductId() {
        return mImProductId;
    }

    @Override
    public String getTravelId(){
        // Returns "" rather than null when there is no travel detail, so callers like isSameTravel
        // can compare without a null check.
        return travelDetail != null ? travelDetail.getTravelId() : "";
    }

    /**
     * A non-carpool order returns a one-element list holding this same instance. A carpool returns
     * one copy per orderList entry, or an empty list when orderList is null or empty. Entries
     * whose copy comes back null are dropped.
     */
    public ArrayList<NOrderInfo> getSplitOrders() {
        ArrayList<NOrderInfo> result = new ArrayList<>();
        if (isCarpool()) {
            if (!ListUtils.isEmpty(orderList)) {
                for (CommonNOrderInfo item: orderList) {
                    NOrderInfo order = copyFromParent(this, item);
                    if (order != null) {
                        result.add(order);
                    }
                }
            }
        } else {
            result.add(this);
        }
        return result;
    }

    @Override
    public boolean isSupportChat() {
        return true;
    }

    @Override
    public int getOrderStatusType() {
        // Only 1, 2 and 4 keep their value. Every other status, including 5 (arrived, per
        // isArrived), collapses to 1025, which isWaitingState then treats as past waiting.
        int status = 1025;
        switch (mStatus) {
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            case 4:
                status = 4;
                break;
            default:
                status = 1025;
        }
        return status;
    }

    @Override
    public boolean isServing() {
        return mStatus == 4;
    }

    @Override
    public boolean isArrived() {
        return mStatus == 5;
    }

    @Override
    public int getSid() {
        return mSid;
    }

    @Override
    public List<MapServiceProvider.Poi> getStopoverPoints() {
        // Returns null, not an empty list, when there are no stopovers, so callers must check for
        // null. Null points are skipped, so the result can be shorter than stopoverPoints.
        if (ListUtils.isEmpty(stopoverPoints)) {
            return null;
        }
        List<MapServiceProvider.Poi> poiList = new ArrayList<>();
        for (StopoverPoint point : stopoverPoints) {
            if (point != null) {
                // This Poi constructor takes poiId first and also a stopId, which is a different
                // argument order from the one getFromPoi and getToPoi use.
                poiList.add(new MapServiceProvider.Poi(point.poiId, point.lat, point.lng, point.address, point.stopId));
            }
        }
        return poiList;
    }

    @Override
    public int getImBackgroundRes() {
        return R.drawable.hh_main_im_text_bg;
    }

    @Override
    public boolean isWaitingDispatch(){
        return mStatus == 2;
    }

    @Override
    public boolean isUnassigned() {
        return mStatus == 1;
    }

    @Override
    public int getBusinessId() {
        return business_id;
    }

    @Override
    public boolean isCarpoolTypeTwo(){
        // getTravelType is checked for null before the == comparison, because that comparison
        // unboxes the value and would throw on null.
        return isCarpool() && travelDetail != null && travelDetail.getTravelType() != null &&
                travelDetail.getTravelType() == 2;
    }

    @Override
    public long getDriverId() {
        // Reads the driver from the global BusinessInfoProvider rather than from order fields, so
        // every order returns the same value.
        return BusinessInfoProvider.getDriverInfo().getId();
    }

    @Override
    public String getPassengerHeadUrl() {
        return mPsgHeadUrl;
    }

    @Override
    public int getCarpoolFlag() {
        return isCarpool() ? 1 : 0;
    }

    @Override
    public boolean isSupportCall() {
        return true;
    }

    @Override
    public boolean isNeedPickupPassenger() {
        // For a carpool, pickup is needed only when travel type is 3 and there is at least one
        // sub-order. Any other order falls back to the waiting rule (status 1, 2 or 4).
        if (isCarpool()) {
            return travelDetail != null && travelDetail.getTravelType() != null &&
                    travelDetail.getTravelType() == 3 &&
                    !ListUtils.isEmpty(orderList);
        }

        return isWaitingState();
    }

    @Override
    public String getDrvBindData() {
        return mDrvBindData;
    }

    @Override
    public String getDriverTag() {
        return BusinessInfoProvider.getDriverInfo().getTag();
    }

    @Override
    public String getBaseProductId() {
        return baseProductId;
    }

    @Override
    public boolean isMultiStop() {
        return false;
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public int getOrderType() {
        return mOrderType;
    }

    @Override
    public boolean isOrderInProgress() {
        // True for every status except 1, 2, 4 and 2011. For example, status 5 gives true and
        // status 4 gives false.
        return !(mStatus == 1 || mStatus == 2
                || mStatus == 4 || mStatus == 2011);
    }

    @Override
    public boolean isBeforeServing() {
        return mStatus < 4;
    }

    @Override
    public String getTips() {
        return null;
    }

    @Override
    public String getPassengerName() {
        return mNickName;
    }

    @Override
    public boolean isSupportRating() {
        return false;
    }

    @Override
    public String getPassengerPhone() {
        return mPhone;
    }

    @Override
    public String getStriveCarLevel() {
        return strive_car_level;
    }

    @Override
    public long getImPassengerId() {
        return im_passenger_id;
    }

    @Override
    public boolean isCarpool(){
        // Carpool status rests only on a non-empty travel id inside travelDetail. A travelDetail
        // whose id is empty is treated as a normal order, and every carpool branch in this class
        // follows that.
        return travelDetail != null && !TextUtil.isEmpty(travelDetail.getTravelId());
    }

    @Override
    public MapServiceProvider.Poi getFromPoi() {
        return new MapServiceProvider.Poi(mFromLat, mFromLng, mFromAddr, mFromPoiId);
    }

    @Override
    public boolean isCarpoolCompleted() {
        if (isCarpool()) {
            // For a carpool, completion means travel type 4 or higher. Other orders reuse
            // isOrderInProgress.
            return travelDetail != null && travelDetail.getTravelType() != null &&
                    travelDetail.getTravelType() >= 4;
        }
        return isOrderInProgress();
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public boolean isPendingPay() {
        return mStatus == 2011;
    }

    public boolean isSameTravel(String otherTravelId) {
        // A null or empty id never matches. Because getTravelId is "" for non-carpool orders, such
        // an order never matches any id.
        if (TextUtil.isEmpty(otherTravelId)) {
            return false;
        }
        return otherTravelId.equals(getTravelId());
    }

    public boolean isDispatching(){
        return mStatus == 4;
    }

    @Deprecated
    public boolean isNotCancelled(){
        // Statuses 8, 11 and 12 count as cancelled here. Every other value, including 7, returns
        // true.
        return !(mStatus == 8
                || mStatus == 11
                || mStatus == 12
        );
    }

    /**
     * Adds an IM input switch, read from "is_im_input", to the contact-button control info. The
     * no-arg constructor lets Gson build it, so imEnable stays DISABLE when the key is absent.
     */
    public static class TripEndContactBtnControlInfo extends IMServiceProvider.ContactBtnControlInfo {

        /**
         * im开关
         * 0表示关闭，1表示打开
         */
        @SerializedName("is_im_input")
        public int imEnable = DISABLE;
        public static final int ENABLE = 1;
        public static final int DISABLE = 0;

        public TripEndContactBtnControlInfo() {}

        public TripEndContactBtnControlInfo(int showType) {
            super(showType);
        }

        public boolean isImEnable() {
            // Only the exact value 1 turns IM on. Zero and any unexpected number read as off.
            return imEnable == ENABLE;
        }

        @Override
        public String toString() {
            return "TripEndContactBtnControlInfo{" +
                    "imEnable=" + imEnable +
                    ", showType=" + showType +
                    ", interceptMsg='" + interceptMsg + '\'' +
                    '}';
        }
    }

    /**
     * Serializes son to JSON and parses that text as a NOrderInfo, which yields a new object that
     * shares no references with son for its inherited fields. The carpool-level fields are then
     * taken from parent by reference, so all children share the parent's travelDetail, orderList
     * and mLocalOrderData objects.
     */
    public NOrderInfo copyFromParent(@NonNull NOrderInfo parent, CommonNOrderInfo son) {
        // Pre-assigned so that a throw inside toJson or fromJson returns this empty order instead
        // of null.
        NOrderInfo result = new NOrderInfo();
        try {
            // 模型的完全copy
            Gson gson = new Gson();
            String commonStr = gson.toJson(son);
            // If son is null, Gson writes "null" and parses it back to null. The next line then
            // throws NullPointerException, the catch reports it, and the method returns null,
            // which getSplitOrders filters out.
            result = gson.fromJson(commonStr, NOrderInfo.class);
            result.travelDetail = parent.travelDetail;
            result.orderList = parent.orderList;
            result.baseProductId = parent.baseProductId;
            result.hhSfcType = parent.hhSfcType;
            result.generalInterceptData = parent.generalInterceptData;
            result.mLocalOrderData = parent.mLocalOrderData;
        } catch(Exception e) {
            // Failures are logged and tracked with the order id, or "" when son is null, and are
            // not rethrown.
            BusinessTracker.getInstance().error("NOrderInfo copy param, errMessage = " + e);

            Map<String, Object> params = new HashMap<>();
            params.put("error_message", e.toString());
            params.put("oid", son!=null ? son.mOrderId : "");
            SdkConfigHolder.getTracker().trackEvent("hh_order_info_change_error_bt", params);
        }

        return result;
    }
}
