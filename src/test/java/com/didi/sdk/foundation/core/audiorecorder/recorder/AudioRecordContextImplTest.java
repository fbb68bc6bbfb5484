/*
 * Reads back the values that the registered AudioRecordContext gives the recorder for the current
 * session, and sends two uploads through its upload service. The first test starts sessions
 * through AudioRecordBizHolder and checks the extra info, record type, session id and file path
 * built from them. The second queues a JSON answer and a malformed one on a local server. signOut
 * resets the user info after each test.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.peltelin.driver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import gd0.SessionHolder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import order.OrderRepository;
import recordcontext.AudioRecordContext;
import recordupload.UploadService;

/** The record context that the app registers at start, as the recorder reads it. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordContextImplTest {

    private final AudioRecordContext context = ServiceManager.getInstance().findService(AudioRecordContext.class);

    @After
    public void signOut() {
        SessionHolder.getInstance().setUserInfo(new SessionHolder.UserInfo(0, ""));
    }

    @Test
    public void describesTheCurrentRecording() {
        SessionHolder.getInstance().setUserInfo(new SessionHolder.UserInfo(260, "key"));
        // Driver id 7 names the record file: record_7_<session id>.pcm in the cache directory.
        RuntimeEnvironment.getApplication().getSharedPreferences("driver_info", 0).edit().putLong("driver_id", 7).commit();
        OrderRepository.Order order = new OrderRepository.Order("o1");
        OrderRepository.getInstance().getStore().saveOrder(order);
        AudioRecordBizHolder.INSTANCE.startSession(new RecordConfig("order_start", 0, 2, 60, 1000));
        // scene_flag comes from the config's second argument. base_product_id, the user info's
        // first value, is added while the saved order o1 is unpaid.
        assertEquals("{\"scene_flag\":0,\"base_product_id\":260}", context.buildExtraInfo());
        assertEquals(2, context.getRecordType());
        // getExtraInfo gives the config's first argument.
        assertEquals("order_start", context.getExtraInfo());
        assertEquals(AudioRecordBizHolder.INSTANCE.getSessionId(), context.getSessionId());
        assertEquals(context.getCacheDir() + "/record_7_" + context.getSessionId() + ".pcm", context.getRecordFilePath());

        order.setPaid(true);
        AudioRecordBizHolder.INSTANCE.startSession(new RecordConfig("mixing", 1, 7, 60, 1000));
        // With o1 paid, base_product_id is left out and only scene_flag 1 remains. The record type
        // is expected to read 1.
        assertEquals("{\"scene_flag\":1}", context.buildExtraInfo());
        assertEquals(1, context.getRecordType());

        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            // Setting the static timezoneOffset to -1 makes the offset be worked out for the zone
            // set here: GMT+08:00 is 8 × 60 = 480 minutes. Resetting it in finally keeps that
            // value from reaching other tests.
            AudioRecordContextImpl.timezoneOffset = -1;
            assertEquals(480, context.getTimezoneOffset());
        } finally {
            TimeZone.setDefault(zone);
            AudioRecordContextImpl.timezoneOffset = -1;
        }
    }

    @Test
    public void uploadGoesThroughTheAppsUploader() throws Exception {
        MockWebServer server = LocalServer.start();
        server.enqueue(new MockResponse().setBody("{\"errno\":3,\"errmsg\":\"busy\",\"retry\":1}"));
        server.enqueue(new MockResponse().setBody("not json"));
        // CopyOnWriteArrayList keeps the callback's writes visible to the idleUntil checks,
        // whichever thread the upload answers on.
        List<UploadResponse> answers = new CopyOnWriteArrayList<>();
        List<String> failures = new CopyOnWriteArrayList<>();
        UploadService.Callback callback = new UploadService.Callback() {
            @Override
            public void onSuccess(UploadResponse response) {
                answers.add(response);
            }

            @Override
            public void onFailed() {
                failures.add("failed");
            }
        };
        String url = LocalServer.url(server, "/up");
        context.getUploadService().upload(url, Collections.singletonMap("caller", "record_in_trip"), callback);
        LocalServer.idleUntil(() -> answers.size() == 1);
        // A non-zero errno still reaches onSuccess, with errno, errmsg and retry parsed from the
        // body.
        assertEquals(3, answers.get(0).errno);
        assertEquals("busy", answers.get(0).errmsg);
        assertEquals(1, answers.get(0).retry);

        context.getUploadService().upload(url, Collections.singletonMap("caller", "record_in_trip"), callback);
        // The second queued answer is not JSON, so the upload reports onFailed.
        LocalServer.idleUntil(() -> failures.size() == 1);
        server.shutdown();
    }
}
