/*
 * Declares a circle overlay that adds setters to the shared Overlay operations: stroke color,
 * width and pattern, fill color, radius and center. Each setter may throw MapNotExistApiException.
 */
package map.overlay;

import com.didi.common.map.model.CircleStrokeStyle;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Circle extends Overlay {


    void setStrokeColor(int strokeColor) throws MapNotExistApiException;

    void setFillColor(int fillColor) throws MapNotExistApiException;

    void setStrokePattern(CircleStrokeStyle pattern) throws MapNotExistApiException;

    void setStrokeWidth(float strokeWidth) throws MapNotExistApiException;

    void setRadius(double r) throws MapNotExistApiException;

    void setCenter(LatLng circleCenter) throws MapNotExistApiException;

}
