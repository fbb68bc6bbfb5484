/*
 * Tests BaseOrangePresenter through a subclass whose hooks log their names into calls, and a
 * VoiceControl stub that logs resume and status calls into the same list and reports a fixed
 * location. The create helper runs onCreate with that stub, a PageConfig and a FrameLayout.
 * LocalServer supplies the MockWebServer that answers the account request. The signed-in user is
 * set in SessionHolder and reset after each test. The tests cover fetching the account, gating
 * resume on status and microphone permission, default text for failed actions, execution states
 * built from stored voice SDK states and the microphone permission, a keyboard view that is
 * attached only once, and a settings broadcast that the presenter hears only until it is
 * destroyed.
 */
package com.didi.map.sdk.assistant.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.peltelin.driver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import gd0.SessionHolder;
import i6.ExecHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import p5.AccountManager;
import v5.PageConfig;

/** The in-page voice assistant's base: account, status, actions, keyboard view and settings. */
@RunWith(RobolectricTestRunner.class)
public class BaseOrangePresenterTest {
    /**
     * Both the presenter subclass and the voice stub write here, so a single list shows the order
     * of calls across them.
     */
    private final List<String> calls = new ArrayList<>();
    private MockWebServer server;

    private class Presenter extends BaseOrangePresenter implements KeyboardAttachable {
        Presenter(Context context) {
            super(context, "home");
        }

        @Override public void onPrepareUi() { calls.add("prepare"); }
        /**
         * The nickname is read from AccountManager when the hook runs, so the log entry shows
         * whichever account was fetched.
         */
        @Override public void onAccountRefresh() { calls.add("account " + AccountManager.getInstance(context).getAccount().nickname); }
        @Override public String getPageTag() { return "home"; }
        @Override public String getLogTag() { return "Orange"; }
        @Override public void onVoiceAssistDisabled() { calls.add("disabled"); }
        @Override public void onVoiceAssistEnabled() { calls.add("enabled"); }
    }

    private final VoiceControl voice = new VoiceControl() {
        // This fixed location is what getCurrentLatlng returns after onCreate, as the first test
        // checks.
        @Override public Latlng getLatlng() { return new Latlng(30.1, 120.2); }
        @Override public void resumeVoice() { calls.add("resume"); }
        @Override public void onStatusChanged(int status) { calls.add("status " + status); }
    };

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The user is reset to product 0 with an empty key, so a signed-in user does not carry
        // over into the next test.
        SessionHolder.getInstance().setUserInfo(new SessionHolder.UserInfo(0, ""));
    }

    private Presenter create(Context context) {
        Presenter presenter = new Presenter(context);
        // onCreate logs "prepare" first and, with a signed-in user, sends the account request that
        // the first test waits for.
        presenter.onCreate(new CreateParams(voice, new PageConfig(), new FrameLayout(context)));
        return presenter;
    }

    @Test
    public void aSignedInDriversAccountIsFetchedAndAnnounced() throws Exception {
        SessionHolder.getInstance().setUserInfo(new SessionHolder.UserInfo(260, "key-1"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"accountId\":\"a1\",\"nickname\":\"小橙\"}}"));
        Presenter presenter = create(RuntimeEnvironment.getApplication());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/assistant/account", request.getPath());
        // The form is built from the SessionHolder user: product 260 and key "key-1" give
        // product_id=260&acc_key=key-1, after the fixed request_type=2.
        assertEquals("request_type=2&product_id=260&acc_key=key-1", request.getBody().readUtf8());
        // The account is applied after the response arrives, so this waits until the refresh hook
        // has logged the fetched nickname.
        LocalServer.idleUntil(() -> calls.contains("account 小橙"));
        assertEquals("prepare", calls.get(0));
        assertEquals(30.1, presenter.getCurrentLatlng().latitude, 0);
        presenter.onDestroy();
    }

    @Test
    public void statusPermissionAndActionResultsReachTheVoiceSide() {
        Presenter presenter = create(RuntimeEnvironment.getApplication());
        // A status of 400 blocks resuming the assistant, while a status of 100 allows it.
        presenter.setStatus(400);
        assertEquals(400, presenter.getStatus());
        assertFalse(presenter.canResumeAssistant());
        presenter.setStatus(100);
        assertTrue(presenter.canResumeAssistant());

        String[] mic = {"android.permission.RECORD_AUDIO"};
        // For request code 1004, a denied result (-1) does not resume the voice side, while a
        // granted result (0) calls resumeVoice.
        presenter.onRequestPermissionsResult(1004, mic, new int[]{-1});
        assertFalse(calls.contains("resume"));
        presenter.onRequestPermissionsResult(1004, mic, new int[]{0});
        assertTrue(calls.contains("resume"));

        // The sent result carries the current VoiceManager session id. An ActionResult with no
        // failure text gets the default text checked below.
        VoiceManager.getInstance().mCurSessionId = "v1";
        ActionResult result = new ActionResult();
        presenter.sendActionResultTts(result);
        // The most recent entry in the sender's log is the one this call produced.
        ActionResultSender.Sent sent = ActionResultSender.sent().get(ActionResultSender.sent().size() - 1);
        assertEquals("v1", sent.sessionId);
        assertEquals("抱歉，执行失败，请重试", sent.result.actionFailTts);
        presenter.onDestroy();
    }

    @Test
    public void actionStatesFollowTheVoiceSdkStatesAndDeviceChecks() {
        Context app = RuntimeEnvironment.getApplication();
        Presenter presenter = new Presenter(app);
        ActionExecResult result = new ActionExecResult();
        // This presenter was never created with onCreate, and updateRouteExecStatus still sets
        // exeStatus to 2.
        presenter.updateRouteExecStatus(result);
        assertEquals(2, result.exeStatus);

        // With both stored states at 3 and the flag at 255, the result is 1. With the flag at 1
        // and no microphone permission, the result is 2. After RECORD_AUDIO is granted, the same
        // call gives 0.
        app.getSharedPreferences(ExecHelper.PREFS, Context.MODE_PRIVATE).edit()
                .putInt("first_state", 3).putInt("second_state", 3).putInt("flag_state", 255).commit();
        presenter.updateExecStatusByVoice(result);
        assertEquals(1, result.exeStatus);

        app.getSharedPreferences(ExecHelper.PREFS, Context.MODE_PRIVATE).edit().putInt("flag_state", 1).commit();
        presenter.updateExecStatusByVoice(result);
        assertEquals(2, result.exeStatus);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        presenter.updateExecStatusByVoice(result);
        assertEquals(0, result.exeStatus);
    }

    @Test
    public void theKeyboardViewIsAddedOnceAndTheSettingsBroadcastIsHeard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Presenter presenter = create(activity);
        // Both calls report success, but only one view is added to the content layout.
        assertTrue(presenter.attachKeyboardView(new Bundle()));
        assertTrue(presenter.attachKeyboardView(new Bundle()));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        FloatOrangeView view = content.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        assertSame(presenter, view.getPresenter());
        // The keyboard view is bound to this presenter and starts out INVISIBLE.
        assertEquals(View.INVISIBLE, view.getVisibility());
        // A presenter built on the application context rather than an activity cannot attach the
        // view and returns false.
        assertFalse(new Presenter(RuntimeEnvironment.getApplication()).attachKeyboardView(new Bundle()));

        // A SettingDirectionReceiver broadcast tagged voice_assist makes the live presenter call
        // onVoiceAssistEnabled.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
                new Intent("android.intent.action.SettingDirectionReceiver").putExtra("setting_nav_tag", "voice_assist"));
        assertTrue(calls.contains("enabled"));
        presenter.onDestroy();
        calls.clear();
        // After onDestroy, the same broadcast logs nothing, so the presenter no longer hears it
        // once it is destroyed.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
                new Intent("android.intent.action.SettingDirectionReceiver").putExtra("setting_nav_tag", "voice_assist"));
        assertTrue(calls.isEmpty());
    }
}
