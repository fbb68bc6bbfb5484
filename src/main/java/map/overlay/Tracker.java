/*
 * Overlay that adds setters for a Track and for a duration given as a long.
 */
package map.overlay;

import com.didi.common.map.model.Track;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Tracker extends Overlay {

    void setDuration(long duration) throws MapNotExistApiException;

    void setTrack(Track track) throws MapNotExistApiException;
}
