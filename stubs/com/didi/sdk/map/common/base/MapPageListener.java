// Stand-in for the map SDK's page contract: what a map page answers and the pin's events it gets.
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

public interface MapPageListener {
    int getPageType();

    String getPageId();

    void onLoadingStart();

    void onPinLocationChanged(LatLng pinLocation, String coType);

    void onReverseGeocode(LatLng latLng, String op);

    void onAddressFetched(CommonAddressResult address);

    void onAddressSuccess(CommonAddressResult address);
}
