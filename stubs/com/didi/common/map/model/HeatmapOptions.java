// Stand-in for the map SDK's heat-map options.
package com.didi.common.map.model;

public class HeatmapOptions {

    /** One weighted point of a heat map. */
    public static class WeightedData {
        public final LatLng point;
        public final double weight;

        public WeightedData(LatLng point, double weight) {
            this.point = point;
            this.weight = weight;
        }
    }
}
