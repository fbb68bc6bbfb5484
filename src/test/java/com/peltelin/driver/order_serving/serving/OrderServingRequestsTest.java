package com.peltelin.driver.order_serving.serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.LocalServer;
import com.peltelin.driver.order_serving.serving.biz.OrderServingActivityBiz;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse;
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The order-serving requests: scene messages, scene card and drunk-passenger report, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingRequestsTest {
    private MockWebServer server;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("driver_info", Context.MODE_PRIVATE)
                .edit().putString("city_id", "17").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sceneMessagesAndSceneCardAreFetchedForTheOrderInTheDriversCity() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":[{\"title\":\"Wait\",\"content\":\"Passenger is coming\"}]}"));
        new OrderServingActivityBiz().fetchSceneMsg(3, "o1", new NetRequestCallback<MsgBoxData>() {
            @Override
            public void onReceiveResponse(String id, MsgBoxData response) {
                results.add(response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                results.add(response);
            }
        });
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/dGetSceneMsg/index?oid=o1&type=3&city_id=17", request.getPath());
        LocalServer.idleUntil(() -> !results.isEmpty());
        assertEquals("Passenger is coming", ((MsgBoxData) results.get(0)).data.get(0).content);

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"title\":\"Airport\",\"content\":\"Gate 3\"}}"));
        // a missing order's id is left out
        new SceneCardRequest().requestSceneCard(null, new NetRequestCallback<SceneCardResponse>() {
            @Override
            public void onReceiveResponse(String id, SceneCardResponse response) {
                results.add(response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
        request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/dGetSceneCard", request.getPath());
        assertEquals("city_id=17", request.getBody().readUtf8());
        LocalServer.idleUntil(() -> results.size() == 2);
        assertEquals("Gate 3", ((SceneCardResponse) results.get(1)).getData().getContent());
    }

    @Test
    public void drunkReportInfoAndReport() throws Exception {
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
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"question_id\":\"q1\",\"question\":\"Is the passenger drunk?\"}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"data\":{\"question_id\":\"q2\"}}"));
        DrunkReportHelper.Companion.requestWhenWaitPassenger("o1", infoCallback);
        assertEquals("/dGetDrunkReportInfo?oid=o1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        LocalServer.idleUntil(() -> results.size() == 1);
        // A nonzero errno fails like a network error.
        DrunkReportHelper.Companion.requestWhenWaitPassenger("o1", infoCallback);
        LocalServer.idleUntil(() -> results.size() == 2);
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
        assertEquals(List.of("failed"), results);
        assertEquals(2, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"text\":\"Reported\"}}"));
        DrunkReportHelper.reportTripInfoPage("o1", "q1", "1", reportCallback);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/dDrunkReport", request.getPath());
        assertEquals("oid=o1&question_id=q1&answer_type=1", request.getBody().readUtf8());
        LocalServer.idleUntil(() -> results.size() == 2);
        assertEquals("Reported", results.get(1));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(
                intent -> "com.didi.sdk.business.api.action.drunk_report_succeed".equals(intent.getAction())));
    }
}
