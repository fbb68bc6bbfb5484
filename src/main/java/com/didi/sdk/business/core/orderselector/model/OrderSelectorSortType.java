package com.didi.sdk.business.core.orderselector.model;

import com.google.gson.annotations.SerializedName;

import app.picker.TextItem;

/**
 * One way to rank the order list: its code for the server and its name for the driver.
 */
public class OrderSelectorSortType implements TextItem {
    @SerializedName("sort_type")
    public int sortType;
    public String name;

    public OrderSelectorSortType() {
    }

    public OrderSelectorSortType(int sortType, String name) {
        this.sortType = sortType;
        this.name = name;
    }

    @Override
    public String getText() {
        return name;
    }
}
