/*
 * Declares conversions between geographic LatLng values and screen PointF positions, plus the
 * visible region and a meters-per-pixel scale that depends on latitude. It extends the empty
 * Renderable interface.
 */
package map.overlay;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Projection extends Renderable {

    /**
     * 返回可视区域
     */
    VisibleRegion getVisibleRegion() throws MapNotExistApiException;

    /**
     * 返回每像素对应的米数
     */
    double metersPerPixel(double latitude) throws MapNotExistApiException;

    PointF toScreenLocation(LatLng latLng) throws MapNotExistApiException;

    LatLng fromScreenLocation(PointF point) throws MapNotExistApiException;
}
