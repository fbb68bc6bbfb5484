/*
 * Describes the driver to the assistant: getters expose location, city, identity and place data,
 * while the other methods change visibility or location use, report online state through a
 * ResultCallback, and refresh.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import callback.ResultCallback;

public interface DriverInfo {

    public Latlng getLatlng();

    public String getCityId();

    public String getDriverId();

    public String getDriverName();

    public String getDriverPhone();

    public RpcPoiBaseInfo getPoiInfo();

    public void setVisible(boolean enable);

    public void setLocationEnabled(boolean enable);

    public void reportState(boolean online, ResultCallback callback);

    public void refresh();
}
