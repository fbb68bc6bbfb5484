// Stand-in for the POI SDK's base information of a place.
package com.sdk.poibase.model;

public class RpcPoiBaseInfo {
}
