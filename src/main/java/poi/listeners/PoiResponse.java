package poi.listeners;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * The result of a POI request: the POIs found and the search id they came with.
 */
public class PoiResponse {
    public final ArrayList<RpcPoi> pois;
    public final String searchId;

    public PoiResponse(ArrayList<RpcPoi> pois, String searchId) {
        this.pois = pois;
        this.searchId = searchId;
    }
}
