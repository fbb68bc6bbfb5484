// Stand-in for the map SDK's the data source of a heat map.
package com.didi.common.map.model;

public class HeatmapSource {
}
