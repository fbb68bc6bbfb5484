// Stand-in for the map SDK's a marker's info window.
package com.didi.common.map.model;

public class InfoWindow {
}
