// Stand-in for the map SDK's map: no renderer; it keeps the camera, padding and UI
// settings, and tells camera listeners when the camera moves and gesture listeners when the user
// drags. It also declares the listener types that overlays take.
package com.didi.common.map;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;

import java.util.ArrayList;
import java.util.List;

public class Map {
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private final List<OnMapGestureListener> gestureListeners = new ArrayList<>();
    private CameraPosition cameraPosition;
    private Padding padding = new Padding(0, 0, 0, 0);

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraPosition position) {
        cameraPosition = position;
        for (OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraChange(position);
        }
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        if (!cameraListeners.contains(listener)) {
            cameraListeners.add(listener);
        }
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public void addOnMapGestureListener(OnMapGestureListener listener) {
        if (!gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    public void removeOnMapGestureListener(OnMapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    /** A user's drag that leaves target in the map's centre (there is no touch screen here). */
    public void dragTo(LatLng target) {
        for (OnMapGestureListener listener : new ArrayList<>(gestureListeners)) {
            listener.onMapDragged(target);
        }
    }

    public Padding getPadding() {
        return padding;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new Padding(left, top, right, bottom);
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public interface OnMapGestureListener {
        void onMapDragged(LatLng target);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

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
