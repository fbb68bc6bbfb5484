// Stand-in for the map SDK's an overlay icon.
package com.didi.common.map.model;

public class BitmapDescriptor {
}
