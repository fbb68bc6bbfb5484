/*
 * Callbacks for map-point events: start, refresh and clear, plus a point added, tapped, or swapped
 * between start and end.
 */
package poi.listeners;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

public interface PoiListener {

    void onStart();
    void onRefresh();
    void onClear();

    void onPoiAdded(@Nullable RpcPoi rpcPoi);
    void onPoiTapped(@Nullable RpcPoi rpcPoi);
    void onPoiSwapped(@Nullable RpcPoi startPoi, @Nullable RpcPoi endPoi);
}
