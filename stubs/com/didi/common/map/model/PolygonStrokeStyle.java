// Stand-in for the map SDK's stroke style of a polygon.
package com.didi.common.map.model;

public enum PolygonStrokeStyle {
    SOLID, DASHED
}
