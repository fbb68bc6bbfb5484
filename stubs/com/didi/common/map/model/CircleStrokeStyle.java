// Stand-in for the map SDK's stroke style of a circle.
package com.didi.common.map.model;

public enum CircleStrokeStyle {
    SOLID, DASHED
}
