/*
 * Declares the base contract extended by Circle, Heatmap, Layer, Marker, Polygon, Ribbon and
 * Tracker: id, tag, clickability, visibility, z-index and removal. Every method except getTag may
 * throw MapNotExistApiException.
 */
package map.overlay;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Overlay {

    String getId() throws MapNotExistApiException;

    Object getTag();

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

}
