package map.overlay;

import java.util.List;

/**
 * Not an Overlay; updateData replaces data through a list of ClusterItem.
 */
public interface ClusterOverlay {

    String getId();

    /**
     * Removes this cluster overlay from the map.
     */
    void remove();


    void updateData(List<com.didi.common.map.model.ClusterItem> markerList);

}
