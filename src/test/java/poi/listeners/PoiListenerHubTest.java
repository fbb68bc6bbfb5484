/*
 * Exercises PoiListenerHub with a Recorder that logs each callback as a word. Thread joins and
 * main-looper idling separate the events delivered at once from those posted. Events fired on the
 * main thread arrive before the call returns. Events fired on a worker wait for the main looper
 * and keep their order. An event fired while nobody listens is not replayed to a listener added
 * later. Adding a listener twice still gives one delivery per event, and a removed listener gets
 * nothing.
 */
package poi.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.poibase.model.RpcPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Dispatch rules of the POI event hub: once per listener, always on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class PoiListenerHubTest {

    /**
     * The POI arguments are ignored, so the fire calls may pass null.
     */
    static class Recorder implements PoiListener {
        final List<String> events = new ArrayList<>();

        @Override public void onStart() { events.add("start"); }
        @Override public void onRefresh() { events.add("refresh"); }
        @Override public void onClear() { events.add("clear"); }
        @Override public void onPoiAdded(RpcPoi rpcPoi) { events.add("added"); }
        @Override public void onPoiTapped(RpcPoi rpcPoi) { events.add("tapped"); }
        @Override public void onPoiSwapped(RpcPoi startPoi, RpcPoi endPoi) { events.add("swapped"); }
    }

    @Test
    public void eventsReachEachListenerOnceOnTheMainThread() throws Exception {
        PoiListenerHub hub = new PoiListenerHub();
        Recorder recorder = new Recorder();

        // with nobody listening, an event from a worker thread is dropped for good
        Thread early = new Thread(hub::notifyStart);
        early.start();
        early.join();
        hub.addListener(recorder);
        // A second add of the same recorder must not register it again, or every later event would
        // appear twice.
        hub.addListener(recorder);
        // Idling runs anything the early worker call posted, and nothing arrives because nobody
        // listened when it fired.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, recorder.events.size());

        // Under Robolectric this test runs on the main looper's thread, so these events arrive
        // without any idling.
        hub.notifyRefresh();
        hub.firePoiTapped(null);
        assertEquals(List.of("refresh", "tapped"), recorder.events);

        // from a worker thread the event waits for the main thread
        Thread worker = new Thread(() -> {
            hub.firePoiAdded(new RpcPoi());
            hub.firePoiSwapped(null, null);
            hub.notifyClear();
        });
        worker.start();
        worker.join();
        // After join, the worker's three events are only queued, so the list still holds the two
        // main-thread events.
        assertEquals(2, recorder.events.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("refresh", "tapped", "added", "swapped", "clear"), recorder.events);

        hub.removeListener(recorder);
        hub.notifyStart();
        // After removal, an event sent on the main thread no longer reaches the recorder.
        assertEquals(5, recorder.events.size());
    }
}
