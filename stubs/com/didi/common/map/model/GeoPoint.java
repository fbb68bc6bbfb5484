// Stand-in for the map SDK's a point in map units.
package com.didi.common.map.model;

public class GeoPoint {
}
