/*
 * Holds one order as Gson parses it from the server: ids, status, passenger contact, pickup,
 * destination and stopovers. The fields are public and are read directly by callers. A key missing
 * from the JSON leaves a number at 0 and an object at null.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The fields of one order as the server sends them.
 */
public class CommonNOrderInfo implements Serializable {
    /**
     * The order id that the other order requests in this package send as their oid parameter.
     */
    @SerializedName("oid")
    public String mOrderId;
    @SerializedName("status")
    public int mStatus;
    @SerializedName("order_type")
    public int mOrderType;
    @SerializedName("sid")
    public int mSid;
    @SerializedName("area")
    public String area;
    @SerializedName("business_id")
    public int business_id;
    @SerializedName("is_pay")
    public int is_pay;
    @SerializedName("strive_car_level")
    public String strive_car_level;
    @SerializedName("im_secret_key")
    public String imSecretKey;
    @SerializedName("im_product_id")
    public int mImProductId;
    @SerializedName("im_passenger_id")
    public long im_passenger_id;
    @SerializedName("passenger_head_url")
    public String mPsgHeadUrl;
    @SerializedName("passenger_nick_name")
    public String mNickName;
    @SerializedName("passenger_phone")
    public String mPhone;
    @SerializedName("drv_bind_data")
    public String mDrvBindData;
    /**
     * Coordinates of 0.0 can mean either a missing key or a real point at latitude or longitude 0.
     */
    @SerializedName("from_lat")
    public double mFromLat;
    @SerializedName("from_lng")
    public double mFromLng;
    @SerializedName("from_address")
    public String mFromAddr;
    @SerializedName("from_poi_id")
    public String mFromPoiId;
    @SerializedName("to_lat")
    public double mToLat;
    @SerializedName("to_lng")
    public double mToLng;
    @SerializedName("to_address")
    public String mToAddr;
    @SerializedName("to_poi_id")
    public String mToPoiId;
    /**
     * Java serialization of this object also serializes this field, so its type must be
     * serializable too.
     */
    @SerializedName("record_info")
    public RecordInfo mRecordInfo;
    /**
     * Null when the order has no stopover_points key; the list order is the server's order.
     */
    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;
}
