/*
 * Holds one intermediate stop of an order as Gson parses it. Latitude and longitude are 0.0 when
 * the key is missing.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A stop on the way of an order.
 */
public class StopoverPoint implements Serializable {
    @SerializedName("poi_id")
    public String poiId;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("address")
    public String address;
    /**
     * Kept apart from poiId, so a stop can be told apart from other stops at the same place.
     */
    @SerializedName("stop_id")
    public String stopId;
}
