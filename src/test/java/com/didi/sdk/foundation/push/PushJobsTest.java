/*
 * Drives push messages end to end under Robolectric. Each test wraps a payload in a PushMsg
 * envelope and hands it to the shared PushClient as an app-push message, then checks what the app
 * does with it: listeners, screens, and HTTP calls captured by a local MockWebServer. The
 * before-hook starts the server and stores its URL as the app's base host, so reports and token
 * fetches land on it; the after-hook shuts it down. Connection result codes are fed to the same
 * client to check connection state, token refresh and forced logout.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.pay.PayServiceProviderImpl;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushClient;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.squareup.wire.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.push.MessageSink;
import message.MsgDispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;
import order.OrderRepository;

/** Pushes of each handled type arrive through the push stand-in and reach their listeners. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Robolectric's application for these tests; the app's reactions are read from its shared
     * preferences and the activities it starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Once the base host points here, it receives each HTTP request the app makes; takeRequest
     * reads them back in arrival order.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The client comes from a static accessor, so its option fields, such as the token set below,
     * are the ones the push code under test reads.
     */
    private final PushClient client = PushClient.getClient();

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        // commit() writes synchronously, so the host is in place before any test starts a screen
        // or sends a push.
        app.getSharedPreferences("settings", 0).edit().putString("base_host", server.url("/").toString()).commit();
        // Reports sent to the server carry this token; the marketing test reads it back as the
        // token query parameter, and the connection test expects it to be replaced.
        client.option.token = "tok";
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Builds the serialized outer message that the client unwraps: the push id (null for pushes
     * that need no arrival report), the numeric push type, and the inner payload wrapped in a
     * ByteString.
     */
    private static byte[] envelope(String pid, PushMessageType type, byte[] payload) {
        PushMsg.Builder msg = new PushMsg.Builder();
        msg.p_id = pid;
        msg.type = type.getValue();
        msg.payload = ByteString.of(payload);
        return msg.build().toByteArray();
    }

    private void push(String pid, PushMessageType type, byte[] payload) {
        // Every test push arrives as the app-push message type, so routing to a handler depends
        // only on the type inside the envelope.
        client.deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), envelope(pid, type, payload));
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void marketingPushShowsOnHomeWithUidAndArrivalReported() throws Exception {
        // The uid is saved before the push; the dispatched message carries this "u7" rather than
        // the "x" in the payload.
        app.getSharedPreferences("business_info", 0).edit().putString("uid", "u7").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<HomeMsg> got = new ArrayList<>();
        MsgDispatcher.Receiver receiver = got::add;
        // MsgDispatcher.receivers is a static list, so the receiver is removed in the finally
        // block and does not see later tests' messages.
        MsgDispatcher.receivers.add(receiver);
        try {
            push("p1", PushMessageType.kPushMessageTypeMarketingMsgReq, utf8("{\"mUid\":\"x\",\"mTitle\":\"Sale\"}"));
            // A payload that is not JSON is dropped, which is why exactly one message reaches the
            // receiver.
            push(null, PushMessageType.kPushMessageTypeMarketingMsgReq, utf8("not json"));
        } finally {
            MsgDispatcher.receivers.remove(receiver);
        }
        assertEquals(1, got.size());
        assertEquals("u7", got.get(0).mUid);
        // The home screen shows it as a message card.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // The list is the fourth child of the home page's root layout. Measure and layout must run
        // before getChildAt, because RecyclerView creates item views only during layout.
        RecyclerView list = (RecyclerView) page.getChildAt(3);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sale", ((TextView) list.getChildAt(0).findViewById(R.id.weak_msg_title)).getText().toString());

        // MsgGateUpload reports the arrival of the message that carried a push id, and only that
        // (the home screen's own requests go to the server too).
        List<RecordedRequest> reports = new ArrayList<>();
        // Keeps taking requests until a one-second wait comes back empty, and keeps only those on
        // the monitor path.
        for (RecordedRequest request; (request = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getRequestUrl().encodedPath().equals("/server/msgmonitor/update")) {
                reports.add(request);
            }
        }
        assertEquals(1, reports.size());
        assertEquals("GET", reports.get(0).getMethod());
        assertEquals("p1", reports.get(0).getRequestUrl().queryParameter("p_id"));
        assertEquals("3", reports.get(0).getRequestUrl().queryParameter("state"));
        assertEquals("tok", reports.get(0).getRequestUrl().queryParameter("token"));
    }

    @Test
    public void payPushMarksTheServedOrderPaidOnce() {
        // Opens the serving screen for order o1, the order that the pay pushes below name.
        Robolectric.buildActivity(OrderServingActivity.class,
                new Intent(app, OrderServingActivity.class).putExtra("params_oid", "o1")).setup();
        List<String> paid = new ArrayList<>();
        PayServiceProviderImpl.PaidListener listener = (oid, isPaid, msg) -> paid.add(oid + ":" + msg);
        PayServiceProviderImpl.listeners.add(listener);
        try {
            DriverMsgPayReq.Builder pay = new DriverMsgPayReq.Builder();
            pay.oid = "o1";
            byte[] bytes = pay.build().toByteArray();
            push(null, PushMessageType.kPushMessageTypeDriverMsgPayReq, bytes);
            // The same payment arrives twice, and the order must be marked and the listener told
            // only once. The third push carries no oid and notifies nobody.
            push(null, PushMessageType.kPushMessageTypeDriverMsgPayReq, bytes);
            push(null, PushMessageType.kPushMessageTypeDriverMsgPayReq, new DriverMsgPayReq.Builder().build().toByteArray());
        } finally {
            PayServiceProviderImpl.listeners.remove(listener);
        }
        assertTrue(OrderRepository.getInstance().getStore().findOrder("o1").getPaid());
        // A single entry shows that the listener ignored both the repeated push and the push with
        // no oid. Its message is the app's has_paied string.
        assertEquals(List.of("o1:" + app.getString(R.string.has_paied)), paid);
    }

    @Test
    public void commonMessageGoesToEverySinkOfItsType() throws Exception {
        List<String> got = new ArrayList<>();
        // A fresh inner listener is built instead of going through the client, so only the sinks
        // added here take part.
        CommonDiPushListenerInner inner = new CommonDiPushListenerInner();
        inner.addListener(sink(5, got, "a"));
        inner.addListener(sink(5, got, "b"));
        // Sinks a and b are both type 5 and must both get the text; sink c is type 6 and must get
        // nothing.
        inner.addListener(sink(6, got, "c"));
        CommonMsgReq.Builder msg = new CommonMsgReq.Builder();
        msg.recommond_type = 5;
        msg.recommond_msg = "hello";
        inner.onReceive(new ByteArrayPushResponse(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                envelope(null, PushMessageType.kPushMessageTypeCommonMsgReq, msg.build().toByteArray())));
        // A message without a type goes to the default type's sinks, with empty text.
        inner.addListener(sink(CommonMsgReq.DEFAULT_RECOMMOND_TYPE, got, "d"));
        // Sink d was added only after the first message, so the last expected entry can only come
        // from this one.
        inner.onReceive(new ByteArrayPushResponse(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                envelope(null, PushMessageType.kPushMessageTypeCommonMsgReq, new byte[0])));
        assertEquals(List.of("a:hello", "b:hello", "d:"), got);
    }

    /**
     * Builds a MessageSink that reports a fixed type and records each message as "name:text" in
     * the shared list, so the list order shows delivery order.
     */
    private static MessageSink sink(int type, List<String> got, String name) {
        return new MessageSink() {
            @Override
            public void processMessage(String msg) {
                got.add(name + ":" + msg);
            }

            @Override
            public int getMsgType() {
                return type;
            }
        };
    }

    /**
     * Body of a security-call push: JSON with a message type and a call body giving the phone id,
     * phone type, order id and number to dial.
     */
    private static final String SECURITY_CALL = "{\"msg_type\":990005,\"msg_body\":"
            + "{\"phone_id\":\"ph1\",\"phone_type\":2,\"oid\":\"o9\",\"phone\":\"10086\"}}";

    /**
     * Sends one security-call push and returns the first request the server gets within five
     * seconds, which must be the call-status upload.
     */
    private RecordedRequest securityCall() throws Exception {
        push(null, PushMessageType.kPushMessageTypeDmcMsgReq, utf8(SECURITY_CALL));
        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/dUploadCallStatus", upload.getRequestUrl().encodedPath());
        return upload;
    }

    @Test
    public void securityCallIsPlacedOnlyWithPermission() throws Exception {
        String denied = securityCall().getRequestUrl().query();
        // Without CALL_PHONE, the upload reports status=2 and no call activity is started.
        assertEquals("oid=o9&phone_id=ph1&phone_type=2&status=2", denied);
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        String called = securityCall().getRequestUrl().query();
        // With the permission granted, the same push reports status=1 and starts an ACTION_CALL
        // intent for the tel: URI of the pushed number.
        assertEquals("oid=o9&phone_id=ph1&phone_type=2&status=1", called);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        // While that call is on, another is dropped; the phone back to idle frees the line.
        push(null, PushMessageType.kPushMessageTypeDmcMsgReq, utf8(SECURITY_CALL));
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        // Idling the main looper delivers the broadcast, so the receiver sees the idle state
        // before the next push.
        shadowOf(Looper.getMainLooper()).idle();
        securityCall();
        assertEquals("tel:10086", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void connectionCodesKeepStateAndKickedLinkLogsOut() throws Exception {
        // Code 0 marks DiPushCenter connected, and -9 marks it disconnected.
        client.connectionResult(0);
        assertTrue(DiPushCenter.INSTANCE.isConnected());
        client.connectionResult(-9);
        assertFalse(DiPushCenter.INSTANCE.isConnected());

        // A token that needs refreshing is fetched again, then the link reconnects.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"token\":\"new\"}"));
        client.connectionResult(130);
        assertEquals("/server/push/token", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        // The new token is set off the test thread, so this polls up to 100 times at 20 ms, about
        // two seconds, before asserting.
        for (int i = 0; i < 100 && !"new".equals(client.option.token); i++) {
            Thread.sleep(20);
        }
        assertEquals("new", client.option.token);
        assertTrue(client.isPushRunning());

        // Code 110 stops the push client, clears the token, and opens LauncherActivity with the
        // ticket-expired text and logout scene 3.
        client.connectionResult(110);
        assertFalse(client.isPushRunning());
        assertNull(client.option.token);
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(app.getString(R.string.driver_sdk_ticket_expired), launcher.getStringExtra("login_out_text"));
        assertEquals(3, launcher.getIntExtra("logout_scene", 0));
        // Runs anything still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
