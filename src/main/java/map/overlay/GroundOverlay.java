package map.overlay;

import android.graphics.Bitmap;

/**
 * Does not extend Overlay and declares no checked exceptions.
 */
public interface GroundOverlay {

    String getId();

    /**
     * Removes this Groundoverlay from the map.
     */
    void remove();

    void setImage(Bitmap bitmap, com.didi.common.map.model.ImageBounds bounds);


}
