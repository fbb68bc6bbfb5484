/*
 * Receives a POI request's outcome: the response on success, the IOException on failure.
 */
package poi.listeners;

import java.io.IOException;

public interface PoiRequestCallback {
    void onSuccess(PoiResponse response);
    void onFailure(IOException ex);
}
