/*
 * Declares a heatmap overlay that extends Overlay. Data can come in as a whole point list, as
 * single points by index, or as weighted data. Rendering can be tuned through intensity, zoom
 * level, tile and grid size, bitmap, opacity, alpha, color scheme, clipping and animation.
 * Settings can be passed either as DisplayOptions or as HeatmapOptions.
 */
package map.overlay;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.HeatmapOptions;
import com.didi.common.map.model.HeatmapSource;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface Heatmap extends Overlay {

    void setOptions(options.DisplayOptions options) throws MapNotExistApiException;

    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    /**
     * setPointAt and addPoint, like setClipped and getCenter, declare no MapNotExistApiException,
     * unlike the other methods in this interface.
     */
    void setPointAt(int position, LatLng point);

    void addPoint(int position, LatLng point, int color, int weight);

    void setIntensity(float intensity) throws MapNotExistApiException;

    void setZoomLevel(int zoomLevel) throws MapNotExistApiException;

    void setTileSize(int tileSize) throws MapNotExistApiException;

    void setGridSize(int gridSize) throws MapNotExistApiException;

    void setBitmap(Bitmap bitmap) throws MapNotExistApiException;

    void setOpacity(double opacity) throws MapNotExistApiException;

    void setColorScheme(int colorScheme) throws MapNotExistApiException;

    void setClipped(boolean clipped);

    GeoPoint getCenter();

    void setWeightedData(HeatmapOptions.WeightedData[] data) throws MapNotExistApiException;

    void setAnimation(Animation animation) throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    /**
     * The tile click listener is registered together with the HeatmapSource passed alongside it.
     */
    void setOnTileClickListener(Map.OnTileClickListener tileClickListener, HeatmapSource source) throws MapNotExistApiException;

    void setOverlayOptions(HeatmapOptions options) throws MapNotExistApiException;
}
