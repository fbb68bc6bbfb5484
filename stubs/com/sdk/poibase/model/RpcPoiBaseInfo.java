// Stand-in for the POI SDK's place model.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoiBaseInfo implements Serializable {
}
