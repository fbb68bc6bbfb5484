/*
 * Declares a polyline that does not extend Overlay. Its similar accessors have no checked
 * exceptions, and settings travel through OverlayOptions.
 */
package map.overlay;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface Polyline {

    String getId();

    Object getTag();

    List<LatLng> getPoints();

    void setVisible(boolean visible);

    boolean isVisible();

    boolean isClickable();

    void setZIndex(int zIndex);

    int getZIndex();

    void setOptions(OverlayOptions options);

    OverlayOptions getOptions();
}
