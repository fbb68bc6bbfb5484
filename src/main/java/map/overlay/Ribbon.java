/*
 * Overlay whose only added operation sets a float width.
 */
package map.overlay;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Ribbon extends Overlay {

    void setWidth(float width) throws MapNotExistApiException;
}
