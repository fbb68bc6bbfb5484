// Stand-in for the map SDK's map object: the listener types that overlays take.
package com.didi.common.map;

import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;

public class Map {

    public interface OnTileClickListener {
        void onTileClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        enum Position {
            TOP, BOTTOM, LEFT, RIGHT
        }

        InfoWindow getInfoWindow(Position position);
    }

    public interface InfoWindowListener {
        void onInfoWindowClick();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(LatLng latLng);

        void onMarkerDrag(LatLng latLng);

        void onMarkerDragEnd(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(LatLng latLng);
    }

    public interface OnMarkerLoadListener {
        void onMarkerLoaded(boolean success);
    }
}
