package poi;

import android.content.Context;

import com.sdk.poibase.PoiBaseApi;
import com.sdk.poibase.model.RpcPoi;

import java.io.IOException;
import java.util.ArrayList;

import poi.listeners.PoiListenerHub;
import poi.listeners.PoiRequestCallback;
import poi.listeners.PoiResponse;

/**
 * The app's POI access: searches through the POI service and the app-wide source of POI events.
 */
public class PoiManager {
    private static PoiManager instance;

    private final Context appContext;
    private final PoiListenerHub source = new PoiListenerHub();

    private PoiManager(Context appContext) {
        this.appContext = appContext;
    }

    /** One manager per application. */
    public static synchronized PoiManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new PoiManager(app);
        }
        return instance;
    }

    /** Where POI events are published and listened to. */
    public PoiListenerHub poiSource() {
        return source;
    }

    /**
     * Searches POIs by name or address and reports the result before returning; a service error
     * is reported as a failure.
     */
    public void searchPoi(String query, PoiRequestCallback callback) {
        ArrayList<RpcPoi> pois;
        try {
            pois = PoiBaseApi.getInstance(appContext).searchPoi(query);
        } catch (RuntimeException e) {
            callback.onFailure(new IOException("POI search failed", e));
            return;
        }
        callback.onSuccess(new PoiResponse(pois, pois.isEmpty() ? null : pois.get(0).searchId));
    }
}
