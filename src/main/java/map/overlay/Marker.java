/*
 * Declares a point marker overlay with an icon, anchor, position, info window and event listeners.
 * The setters for click, drag, load and info-window listeners and for the adapter each take a
 * Feature with the handler, and the matching getters take a Feature too. Info window handling is
 * split into enabling, anchoring, offsetting, padding and hiding. Every method except setIcon may
 * throw MapNotExistApiException.
 */
package map.overlay;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.FeatureOptions;
import com.didi.common.map.model.Feature;
import com.didi.common.map.model.OverlayListener;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface Marker extends Overlay {

    /**
     * The info window is fetched for a given InfoWindowAdapter position, whereas getCallout takes
     * no position.
     */
    com.didi.common.map.model.InfoWindow getInfoWindow(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    void setSnippet(String snippet) throws MapNotExistApiException;

    void setPriority(int priority) throws MapNotExistApiException;

    void setInfoWindowListener(Map.InfoWindowListener listener, Feature feature) throws MapNotExistApiException;

    void setOffset(PointF offset) throws MapNotExistApiException;

    boolean isFlat() throws MapNotExistApiException;

    boolean isInfoWindowShown() throws MapNotExistApiException;

    boolean isDraggable() throws MapNotExistApiException;

    void setOnMarkerDragListener(Map.OnMarkerDragListener onMarkerDragListener, Feature feature) throws MapNotExistApiException;

    /**
     * A listener is read back by the same Feature it was set with, as with
     * getOnMarkerClickListener.
     */
    Map.InfoWindowListener getMarkerListener(Feature feature) throws MapNotExistApiException;

    /**
     * Unlike setIconWithContext, this takes image bounds instead of a Context, and it is the only
     * method here without MapNotExistApiException.
     */
    void setIcon(com.didi.common.map.model.ImageBounds bounds, BitmapDescriptor descriptor);

    void setDraggable(boolean draggable) throws MapNotExistApiException;

    void setIconWithContext(Context context, BitmapDescriptor descriptor) throws MapNotExistApiException;

    com.didi.common.map.model.InfoWindow getCallout() throws MapNotExistApiException;

    void setFlat(boolean flat) throws MapNotExistApiException;

    void setInfoWindowEnabled(boolean infoWindowEnabled) throws MapNotExistApiException;

    /**
     * Position can be set from FeatureOptions here or from a single LatLng through setPosition.
     */
    void setGeoPosition(FeatureOptions options) throws MapNotExistApiException;

    void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, Feature feature) throws MapNotExistApiException;

    Rect getInfoWindowPadding() throws MapNotExistApiException;

    Rect getBounds() throws MapNotExistApiException;

    void setOverlayListener(OverlayListener overlayListener) throws MapNotExistApiException;

    void setClickable(boolean clickable) throws MapNotExistApiException;

    void setPosition(LatLng latLng) throws MapNotExistApiException;

    void hideInfoWindow() throws MapNotExistApiException;

    boolean isInfoWindowEnabled() throws MapNotExistApiException;

    void setOnMarkerClickListener(Map.OnMarkerClickListener onMarkerClickListener, Feature feature) throws MapNotExistApiException;

    /**
     * A marker also exposes a list of points, beside the single position given to setPosition.
     */
    List<LatLng> getPoints() throws MapNotExistApiException;

    void setOptions(options.DisplayOptions options) throws MapNotExistApiException;

    void setEnabled(boolean enabled) throws MapNotExistApiException;

    void setSelected(boolean selected) throws MapNotExistApiException;

    PointF getAnchor() throws MapNotExistApiException;

    /**
     * The anchor is set as two floats but read back as one PointF through getAnchor.
     */
    void setAnchor(float anchorX, float anchorY) throws MapNotExistApiException;

    /**
     * The info window has its own anchor pair, separate from the marker anchor.
     */
    void setInfoWindowAnchor(float anchorX, float anchorY) throws MapNotExistApiException;

    void setOnMarkerLoadListener(Map.OnMarkerLoadListener listener, Feature feature) throws MapNotExistApiException;

    Map.OnMarkerClickListener getOnMarkerClickListener(Feature feature) throws MapNotExistApiException;

    void setAnimation(Animation animation) throws MapNotExistApiException;

    void setCollisionEnabled(boolean enabled) throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setTitle(String title) throws MapNotExistApiException;

    void setTouchableContent(String tag) throws MapNotExistApiException;

    /**
     * Width and height are ints, unlike the float anchor and offset values.
     */
    void setSize(int width, int height) throws MapNotExistApiException;

    void setMaxZoom(int maxZoom) throws MapNotExistApiException;

    void setInfoWindowOffset(PointF infoWindowOffset) throws MapNotExistApiException;

    void setRotation(float rotation) throws MapNotExistApiException;
}
