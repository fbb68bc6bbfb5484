package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A carpool trip: its id and its type (the trip's stage).
 */
public class TravelInfo implements Serializable {
    @SerializedName("travel_id")
    private String travelId;
    @SerializedName("travel_type")
    private Integer travelType;

    public String getTravelId() {
        return travelId;
    }

    public Integer getTravelType() {
        return travelType;
    }
}
