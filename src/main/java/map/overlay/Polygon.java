/*
 * Declares a polygon overlay that adds a settable vertex list, fill and stroke color, stroke
 * pattern and stroke width to Overlay. The width here is an int, whereas Circle takes a float.
 */
package map.overlay;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolygonStrokeStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface Polygon extends Overlay {

    void setStrokeColor(int strokeColor) throws MapNotExistApiException;

    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    void setFillColor(int fillColor) throws MapNotExistApiException;

    void setStrokeWidth(int strokeWidth) throws MapNotExistApiException;

    void setStrokePattern(PolygonStrokeStyle pattern) throws MapNotExistApiException;
}
