/*
 * Each notify method returns at once when no listener is registered. Called off the main thread,
 * it posts itself to the main-looper handler and returns, so the loop over listeners runs only on
 * the main thread. Methods that carry points post a lambda to the matching fire method, which
 * calls notify again; on the main thread that second pass reaches the loop.
 */
package poi.listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * Dispatches POI events to registered listeners, always on the main thread.
 */
public class PoiListenerHub {
    /**
     * Kept in registration order; addListener admits each listener once, so each gets one callback
     * per event.
     */
    public final ArrayList<PoiListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper when the hub is built, so posted work runs on the main thread
     * whatever thread created the hub.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void notifyStart() {
        if (listeners.isEmpty()) {
            return;
        }

        // A thread with no looper gets null from myLooper, which also differs from the main
        // looper, so it takes the post branch.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The posted call reads the list as it is when it runs, so listeners added or removed
            // in between are reflected.
            handler.post(this::notifyStart);
            return;
        }

        for (PoiListener listener : listeners) {
            listener.onStart();
        }
    }

    public void notifyRefresh() {
        if (listeners.isEmpty()) {
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::notifyRefresh);
            return;
        }

        for (PoiListener listener : listeners) {
            listener.onRefresh();
        }
    }

    public void notifyClear() {
        if (listeners.isEmpty()) {
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::notifyClear);
            return;
        }

        for (PoiListener listener : listeners) {
            listener.onClear();
        }
    }

    public void notifyPoiAdded(@Nullable RpcPoi rpcPoi) {
        if (listeners.isEmpty()) {
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The lambda keeps this point, null included, until the main thread runs it.
            handler.post(() -> firePoiAdded(rpcPoi));
            return;
        }
        for (PoiListener listener : listeners) {
            listener.onPoiAdded(rpcPoi);
        }
    }

    /**
     * Only forwards, so an override of notifyPoiAdded also governs the posted path.
     */
    public final void firePoiAdded(RpcPoi poi) {
        notifyPoiAdded(poi);
    }

    public void notifyPoiTapped(@Nullable RpcPoi rpcPoi) {
        if (listeners.isEmpty()) {
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(() -> firePoiTapped(rpcPoi));
            return;
        }
        for (PoiListener listener : listeners) {
            listener.onPoiTapped(rpcPoi);
        }
    }

    public final void firePoiTapped(RpcPoi poi) {
        notifyPoiTapped(poi);
    }

    public void notifyPoiSwapped(@Nullable RpcPoi start, @Nullable RpcPoi end) {
        if (listeners.isEmpty()) {
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Both points are captured as given and delivered in the same start, end order.
            handler.post(() -> firePoiSwapped(start, end));
            return;
        }

        for (PoiListener listener : listeners) {
            listener.onPoiSwapped(start, end);
        }
    }

    public final void firePoiSwapped(RpcPoi start, RpcPoi end) {
        notifyPoiSwapped(start, end);
    }

    public void addListener(PoiListener listener) {
        // contains compares with equals, so adding the same listener twice leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PoiListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }
}
