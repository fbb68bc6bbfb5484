/*
 * Opens OrderServingActivity for an order against LocalServer's mock server and checks the screen
 * and the requests it sends. The first test routes each request by path through a dispatcher, so
 * replies can arrive in any order. It then reuses the same server for a scene card with no order
 * id, a 500 on the card, and screens with no order. The second test queues responses in order for
 * the drunk-report helper and checks each callback, including the case where the helper fails
 * before sending anything. setUp and tearDown bracket each test with the server, the city id, the
 * recorder and the session.
 */
package com.peltelin.driver.order_serving.serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.api.ActivityRouter;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.foundation.core.audiorecorder.TestBiz;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import com.peltelin.driver.LocalServer;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.order_serving.serving.component.map.widgets.MapRoadConditionsView;
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse;
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.other.recoverreport.ServingRecoverStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gd0.SessionHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The order-serving screen and its requests: scene messages, scene card and drunk-passenger report, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingRequestsTest {
    private MockWebServer server;
    /**
     * Each callback in the drunk-report test appends to this list, and the test waits on its size.
     */
    private final List<Object> results = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The router comes from ServiceManager, where the Application registered it, and gives the
     * intents that open the serving screens.
     */
    private final ActivityRouter router = ServiceManager.getInstance().findService(ActivityRouter.class);

    @Before
    public void setUp() throws Exception {
        // LocalServer.start points base_host at the server. City 17 in driver_info is expected in
        // each request below.
        server = LocalServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("driver_info", Context.MODE_PRIVATE)
                .edit().putString("city_id", "17").commit();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the recorder that the serving screen started and signs out, so neither carries
        // into later tests in the process.
        AudioRecordService.getInstance().stopRecord();
        SessionHolder.getInstance().setUserInfo(new SessionHolder.UserInfo(0, ""));
        server.shutdown();
    }

    @Test
    public void servingScreenRunsItsPartsForTheOrder() throws Exception {
        // A one-element array lets the anonymous dispatcher read a status code that the test
        // changes later, since a captured local must be effectively final.
        int[] cardCode = {200};
        // Routes by path prefix because the screen's requests come in no fixed order. Any other
        // path, such as the drunk report info, gets the question.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/dGetSceneMsg")) {
                    return new MockResponse().setBody("{\"errno\":0,\"data\":[{\"title\":\"Wait\",\"content\":\"Passenger is coming\"}]}");
                }
                if (request.getPath().startsWith("/dGetSceneCard")) {
                    return new MockResponse().setResponseCode(cardCode[0])
                            .setBody("{\"errno\":0,\"data\":{\"title\":\"Airport\",\"content\":\"Gate 3\"}}");
                }
                return new MockResponse().setBody("{\"errno\":0,\"data\":{\"question\":\"Is the passenger drunk?\"}}");
            }
        });
        new TestBiz();
        // Signing in first makes opening the screen start the audio recorder, which is checked
        // just below.
        SessionHolder.getInstance().setUserInfo(new SessionHolder.UserInfo(260, "key"));
        OrderServingActivity activity = open(router.getOrderServingIntent(app, "o1", null));
        assertTrue(AudioRecordService.getInstance().isRecording());
        TextView title = activity.findViewById(R.id.order_serving_title);
        TextView card = activity.findViewById(R.id.order_serving_scene_card);
        // Waits for the scene card and all three title lines. Those lines come from three sources
        // in whatever order replies land, hence the set comparison.
        LocalServer.idleUntil(() -> card.getText().length() > 0 && title.getText().toString().split("\n").length == 3);
        assertEquals(Set.of("Order o1", "Wait: Passenger is coming", "Is the passenger drunk?"),
                Set.of(title.getText().toString().split("\n")));
        assertEquals("Airport\nGate 3", card.getText().toString());
        Map<String, RecordedRequest> requests = new HashMap<>();
        // Takes three requests keyed by path without its query. The GET scene message keeps its
        // query in getPath, while the scene card sends its fields as a POST body.
        for (int i = 0; i < 3; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            requests.put(request.getPath().split("\\?")[0], request);
        }
        assertEquals("/dGetSceneMsg/index?oid=o1&type=3&city_id=17", requests.get("/dGetSceneMsg/index").getPath());
        assertEquals("oid=o1&city_id=17", requests.get("/dGetSceneCard").getBody().readUtf8());
        // Opening the screen stores its order id for the recover report.
        assertEquals("o1", ServingRecoverStorage.INSTANCE.getOid());
        MapRoadConditionsView road = activity.findViewById(R.id.order_serving_road_conditions);
        // colorBlockValid is set once the view has been laid out, as MapRoadConditionsViewTest
        // shows.
        assertTrue(road.colorBlockValid && road.isVisible());

        // a missing order's id is left out
        new SceneCardRequest().requestSceneCard(null, new NetRequestCallback<SceneCardResponse>() {
            @Override
            public void onReceiveResponse(String id, SceneCardResponse response) {
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
        // Requests are taken until the scene card's arrives, skipping any others the open screens
        // still send.
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().equals("/dGetSceneCard"));
        assertEquals("city_id=17", request.getBody().readUtf8());

        // A server error hides the scene card.
        cardCode[0] = 500;
        // The dispatcher now answers the card with 500 for order o2, and the wait lasts until the
        // card is gone.
        TextView errorCard = open(router.getOrderServingIntent(app, "o2", null)).findViewById(R.id.order_serving_scene_card);
        LocalServer.idleUntil(() -> errorCard.getVisibility() == View.GONE);

        // With no order id the screens say so.
        TextView none = open(router.getOrderServingDirectIntent(app)).findViewById(R.id.order_serving_title);
        // Opened with no order id, the title falls back to this text.
        assertEquals("No order", none.getText().toString());
        // TripEndActivity built with no intent shows the same text in the first child of its
        // content view.
        assertEquals("No order", ((TextView) ((ViewGroup) Robolectric.buildActivity(TripEndActivity.class)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    /**
     * Builds a serving screen from a router intent and runs it through create, start and resume.
     */
    private OrderServingActivity open(Intent intent) {
        return Robolectric.buildActivity(OrderServingActivity.class, intent).setup().get();
    }

    @Test
    public void drunkReportInfoAndReport() throws Exception {
        // Success records the question id, and failure records "failed".
        DrunkReportHelper.RequestReportInfoCallback infoCallback = new DrunkReportHelper.RequestReportInfoCallback() {
            @Override
            public void onInfoReceived(DrunkReportInfo.Data info) {
                results.add(info.getQuestionId());
            }

            @Override
            public void onRequestFailed() {
                results.add("failed");
            }
        };
        // Queued responses are served in order: first errno 0 with question q1, then errno 1.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"question_id\":\"q1\",\"question\":\"Is the passenger drunk?\"}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"data\":{\"question_id\":\"q2\"}}"));
        DrunkReportHelper.Companion.requestWhenWaitPassenger("o1", infoCallback);
        // The info request is a GET that carries the order id in its query.
        assertEquals("/dGetDrunkReportInfo?oid=o1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        LocalServer.idleUntil(() -> results.size() == 1);
        // A nonzero errno fails like a network error.
        DrunkReportHelper.Companion.requestWhenWaitPassenger("o1", infoCallback);
        LocalServer.idleUntil(() -> results.size() == 2);
        // Takes the second recorded request off the queue so the report's request is the next one
        // taken.
        server.takeRequest();
        assertEquals(List.of("q1", "failed"), results);

        results.clear();
        DrunkReportHelper.TripInfoPageReportCallback reportCallback = new DrunkReportHelper.TripInfoPageReportCallback() {
            @Override
            public void onSucceed(DrunkReportResult.Data info) {
                super.onSucceed(info);
                results.add(info.getText());
            }

            @Override
            public void onFailed() {
                results.add("failed");
            }
        };
        // An empty argument fails at once, with no request.
        DrunkReportHelper.reportTripInfoPage("o1", "", "1", reportCallback);
        // The empty question id fails synchronously, before any wait.
        assertEquals(List.of("failed"), results);
        // The count is still two, so the empty argument sent nothing.
        assertEquals(2, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"text\":\"Reported\"}}"));
        DrunkReportHelper.reportTripInfoPage("o1", "q1", "1", reportCallback);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/dDrunkReport", request.getPath());
        // The report is a POST with the order id, question id and answer type as form fields.
        assertEquals("oid=o1&question_id=q1&answer_type=1", request.getBody().readUtf8());
        LocalServer.idleUntil(() -> results.size() == 2);
        // Index 1, because index 0 holds the earlier "failed".
        assertEquals("Reported", results.get(1));
        // A successful report also leaves a broadcast with this action on the shadow application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(
                intent -> "com.didi.sdk.business.api.action.drunk_report_succeed".equals(intent.getAction())));
    }
}
