/*
 * Holds one address as a Serializable value whose JSON keys are set by the Gson annotations. Gson
 * fills it through the no-arg constructor, or it is copied from an Address. getAddressText then
 * picks the text to show.
 */
package com.sdk.address.address.model.old;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonAddress implements Serializable {
    /**
     * Stays 0 when the JSON has no "area" key or when the copy constructor receives null.
     */
    @SerializedName("area")
    public int cityId = 0;

    @SerializedName("cityname")
    public String cityName;

    @SerializedName("name")
    public String name;

    @SerializedName("to_name")
    public String displayName;

    @SerializedName("to_address")
    public String address;

    @SerializedName("addr")
    public String addressDetail;

    @SerializedName("lat")
    public double latitude;

    @SerializedName("lng")
    public double longitude;

    @SerializedName("uid")
    public String uid;

    @SerializedName("searchid")
    public String searchId;

    @SerializedName("srctag")
    public String srcTag;

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the first non-empty value among address, addressDetail and displayName. For example,
     * address "" and addressDetail "X" gives "X". The result can be null if displayName is null.
     */
    public String getAddressText(){
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        if (!TextUtils.isEmpty(addressDetail)) {
            return addressDetail;
        }
        return getDisplayName();
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", uid=" + uid +
                ", searchid=" + searchId +
                ", srctag=" + srcTag +
                '}';
    }

    public CommonAddress() {

    }

    /**
     * A null argument leaves every field at its default. name is never copied. address and
     * addressDetail get the same getAddress() value, so if it is empty getAddressText falls
     * through to displayName.
     */
    public CommonAddress(Address address) {
        if (address == null) {
            return;
        }
        this.cityId = address.cityId;
        this.cityName = address.cityName;
        this.displayName = address.getDisplayName();
        this.address = address.getAddress();
        this.addressDetail = address.getAddress();
        this.latitude = address.latitude;
        this.longitude = address.longitude;
        this.searchId = address.searchId;
        this.srcTag = address.srcTag;
        this.uid = address.uid;
    }
}
