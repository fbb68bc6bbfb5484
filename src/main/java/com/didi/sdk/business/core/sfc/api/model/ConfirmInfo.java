package com.didi.sdk.business.core.sfc.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the driver confirms before publishing a carpool trip: the cars to choose from and how many
 * seats can be offered.
 */
public class ConfirmInfo {
    public String title;
    @SerializedName("seat_info")
    public SeatInfo seatInfo;
    @SerializedName("car_items")
    public List<CarItem> carItems;

    public static class SeatInfo {
        public String title;
        @SerializedName("seat_count")
        public Integer seatCount;
    }

    public static class CarItem {
        public String code;
        public String name;
    }
}
