/*
 * Base presenter for an assistant overlay on one page, holding its status code, lifecycle flags,
 * the host context, an optional fragment and the voice controller. onCreate must run first: it
 * takes its collaborators from CreateParams and, when voice assist is allowed, prepares the UI and
 * sends an account request; otherwise it sets status 400. It then registers a local settings
 * receiver and an EventBus subscription, which onDestroy removes along with pending main-thread
 * work. The updateExecStatus methods turn ExecHelper states into exeStatus codes 0, 1 or 2, and
 * attachKeyboardView places a single FloatOrangeView in the activity's content view.
 */
package com.didi.map.sdk.assistant.orange;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.setting.sdk.SettingHelper;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import logging.SceneLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import e6.StateHolder;
import gd0.SessionHolder;
import i6.ExecHelper;
import i6.ExecStats;
import p5.AccountManager;
import p5.AccountRequest;
import p5.OrangeHelper;
import t5.AccountEvent;
import v5.AssistantAccount;
import v5.PageConfig;

/**
 * 橙子助理 基类
 */

public abstract class BaseOrangePresenter implements OrangePresenterLifecycle {

    public static final String CLIENT_NAME_CRUISE = "TaxiDidiClient";
    public static final String CLIENT_NAME_DOLPHIN = "DolphinClient";
    public static final String CLIENT_NAME_OLDMAN_CLIENT = "OldManClient";
    public static final String CLIENT_NAME_DRIVER = "DriverClient";
    public static final String CLIENT_NAME_DIDI_CLIENT = "DidiClient";

    /**
     * Starts at -1 and changes only through setStatus; canResumeAssistant refuses while it is 200,
     * 300, 400 or 500.
     */
    public int currentState = -1;
    /**
     * This class only reads this flag (isInitialized, logDebug, the prepareData callback), so
     * subclasses must set it.
     */
    public boolean initialized = false;
    public boolean paused = false;
    public boolean hidden = false;
    public String pageName;
    /**
     * Bound to the main looper; onDestroy passes null to removeCallbacksAndMessages, which drops
     * every pending callback and message.
     */
    public Handler mainHandler;
    public RpcPoiBaseInfo targetPoiInfo;
    public Context context;
    public RpcPoiBaseInfo poiBaseInfo;

    public ViewGroup containerView;
    /**
     * setStatus forwards each new status here when it is non-null; attachStatusListener does not
     * assign it.
     */
    public StatusListener statusListener;
    public PageConfig pageConfig;

    /**
     * Stays null until onCreate copies it from CreateParams, which is why getCurrentLatlng,
     * onRequestPermissionsResult and setStatus check for null.
     */
    public VoiceControl voiceController;
    public AssistantAccount assistantAccount;
    public StateHolder stateHolder;
    public OrangeHelper orangeHelper;
    /**
     * A weak reference, so the presenter does not keep the fragment alive; it stays null when no
     * fragment is given.
     */
    public WeakReference<Fragment> fragmentRef;

    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    public BaseOrangePresenter(Context context, String pageName,
                               @Nullable Fragment fragment) {
        // logDebug calls the abstract getLogTag, so a subclass override runs here before the
        // subclass constructor body has set its own fields.
        mainHandler = new Handler(Looper.getMainLooper());
        logDebug("*****init start**** fragment=" + fragment);
        this.context = context;
        this.pageName = pageName;
        if (fragment != null) {
            fragmentRef = new WeakReference<>(fragment);
        }
        logDebug("*****init end****");
    }

    public abstract void onPrepareUi();

    public abstract void onAccountRefresh();

    @Nullable
    public Fragment getFragment() {
        // Returns null both when no fragment was passed and when the fragment has already been
        // collected.
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    @Subscribe
    public void onAssistantAccountEvent(AccountEvent event) {
        // Any non-null AccountEvent triggers a refresh; delivery works only while the instance is
        // registered, between onCreate and onDestroy.
        if (event != null) {
            onAccountRefresh();
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        logDebug("onDestroy");
        mainHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        logDebug("onPause");
    }

    @Override
    @CallSuper
    public void onResume() {
        logDebug("onResume");
    }

    @CallSuper
    public void handleAccountState(boolean isLogin) {
        // The isLogin flag is ignored here, so both branches of onCreate send the same account
        // request.
        sendAccountRequest();
    }

    /**
     * Both states must be known. If either is -1 the result is 2; if they are equal (for example 3
     * and 3) it is 1; otherwise it is 0 only when canSwitch is true, else 2.
     */
    public void updateRouteExecStatus(ActionExecResult result) {
        ExecHelper helper = new ExecHelper(context);
        int state = helper.getFirstState();
        int secondState = helper.getSecondState();
        if (state == -1 || secondState == -1) {
            result.exeStatus = 2;
        } else if (state == secondState) {
            result.exeStatus = 1;
        } else {
            result.exeStatus = helper.canSwitch() ? 0 : 2;
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    public void sendActionResultTts(ActionResult actionResult) {
        String skipTtsContent = actionResult.actionSkipTts;
        // The default failure text is filled in only when both the skip text and the fail text are
        // empty, so an existing skip text is never overridden.
        if (TextUtils.isEmpty(skipTtsContent) && TextUtils.isEmpty(actionResult.actionFailTts)) {
            actionResult.actionFailTts = "抱歉，执行失败，请重试";
        }
        // Sends the result under the session id VoiceManager currently holds, with the skip text
        // passed separately.
        ActionResultSender.sendResult(actionResult, VoiceManager.getInstance().mCurSessionId, 3, skipTtsContent);
    }

    public abstract String getPageTag();

    /**
     * Same mapping as updateRouteExecStatus, except that differing states give 0 only when
     * canRetry is true.
     */
    public void updateExecStatusWithPoi(ActionExecResult result) {
        ExecHelper helper = new ExecHelper(context);
        int state = helper.getFirstState();
        int secondState = helper.getSecondState();
        if (state == -1 || secondState == -1) {
            result.exeStatus = 2;
        } else if (state == secondState) {
            result.exeStatus = 1;
        } else {
            result.exeStatus = helper.canRetry() ? 0 : 2;
        }
    }

    /**
     * Uses only the first state: -1 gives 2, 0 gives 1, and any other value gives 0 when the
     * network is fine, else 2.
     */
    public void updateExecStatusByState(ActionExecResult result) {
        ExecHelper helper = new ExecHelper(context);
        int state = helper.getFirstState();
        if (state == -1) {
            result.exeStatus = 2;
        } else if (state == 0) {
            result.exeStatus = 1;
        } else {
            result.exeStatus = helper.isNetworkOk() ? 0 : 2;
        }
    }

    public void logDebug(String msg) {
        // Every message carries the flags, page name and status, so logs show the presenter state
        // at each step.
        SceneLogger.getInstance().log(getLogTag(), msg + " isInit=" + initialized + " isHide=" + hidden
                + " isPaused=" + paused + "mCurrentPageName=" + pageName + " mCurrentState" + currentState + " this is " + this);
    }

    public abstract String getLogTag();

    public Latlng getCurrentLatlng() {
        // Returns null before onCreate, or when CreateParams supplied no voice control.
        if (voiceController != null) {
            return voiceController.getLatlng();
        }
        return null;
    }

    /**
     * Same shape as updateExecStatusByState, but the deciding check for non-zero states is
     * canLocate.
     */
    public void updateExecStatusByCity(ActionExecResult result) {
        ExecHelper helper = new ExecHelper(context);
        int state = helper.getFirstState();
        if (state == -1) {
            result.exeStatus = 2;
        } else if (state == 0) {
            result.exeStatus = 1;
        } else {
            result.exeStatus = helper.canLocate() ? 0 : 2;
        }
    }

    @Override
    public void stopVoiceSession() {
        VoiceManager.getInstance().stop(2);
    }

    public boolean canResumeAssistant() {
        logDebug("canResumeAssistant");
        // These four codes block resuming; for example, after onCreate sets 400 because voice
        // assist is not allowed, this returns false.
        if (currentState == 400 || currentState == 200
                || currentState == 300 || currentState == 500) {
            logWarning("can not resume assistant for current state is " + currentState);
            return false;
        }
        return true;
    }

    @CallSuper
    @Override
    public void onHide() {
        logDebug("onHide");
    }

    @CallSuper
    @Override
    public void attachStatusListener(StatusListener statusListener) {
        // Only tells the listener which presenter it belongs to; the listener is not stored in the
        // statusListener field.
        if (statusListener != null) {
            statusListener.bindPresenter(this);
        }
    }

    public int getPageType() {
        return 1;
    }

    public void logWarning(String msg) {
        SceneLogger.getInstance().log(getLogTag(), msg);
    }

    public String getProductId() {
        // An empty value makes sendAccountRequest fall back to the product id from the session's
        // user info.
        return "";
    }

    /**
     * 判断能否进行语音交互
     *
     * @param context
     * @return
     */
    public boolean isAllowVoiceAssist(Context context) {
        // Always true here, so onCreate takes the UI path and the settings receiver always calls
        // onVoiceAssistEnabled unless a subclass overrides this.
        return true;
    }

    /**
     * Reads the flag state rather than the first state; 0 gives 1, and other known values give 0
     * only when canLocateCity is true.
     */
    public void updateExecStatusByLocate(ActionExecResult result) {
        ExecHelper helper = new ExecHelper(context);
        int state = helper.getFlagState();
        if (state == -1) {
            result.exeStatus = 2;
        } else if (state == 0) {
            result.exeStatus = 1;
        } else {
            result.exeStatus = helper.canLocateCity() ? 0 : 2;
        }
    }

    @CallSuper
    @Override
    public void onShow() {
        logDebug("onShow");
    }

    @CallSuper
    @Override
    public void onCreate(CreateParams createParams) {

        logDebug("onCreate params=" + createParams);
        // With null params it returns before anything is set up, so no helpers exist and neither
        // the receiver nor EventBus is registered.
        if (createParams == null) {
            logDebug("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }
        // The collaborators are assigned before onPrepareUi so the subclass UI code can use them.
        orangeHelper = new OrangeHelper(context);
        stateHolder = new StateHolder();
        voiceController = createParams.getVoiceControl();
        pageConfig = createParams.getPageConfig();
        containerView = createParams.getContainerView();

        if (isAllowVoiceAssist(context)) {
            onPrepareUi();
            if (AccountManager.getInstance(context).checkLogin(context)) {
                handleAccountState(true);
            } else {
                handleAccountState(false);
                // Without login, data preparation starts, and its callback refreshes the account
                // only if the presenter is initialized by the time it runs.
                VoiceManager.getInstance().prepareData(context, new Runnable() {
                    @Override
                    public void run() {
                        if (!initialized) {
                            logDebug("download ok but isInit is false");
                        } else {
                            AccountManager.getInstance(context).refreshAccount();
                        }
                    }
                });

            }
        } else {
            // Disallowed pages still register the receiver below, so a later setting change can
            // enable voice assist.
            setStatus(400);
        }
        //橙子设置广播
        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver,
                new IntentFilter("android.intent.action.SettingDirectionReceiver"));
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Here the "done" value is 255 instead of 0: -1 gives 2, 255 gives 1, and other states give 0
     * only when canFlag is true.
     */
    public void updateExecStatusByFlag(ActionExecResult result) {
        ExecHelper helper = new ExecHelper(context);
        int state = helper.getFlagState();
        if (state == -1) {
            result.exeStatus = 2;
        } else if (state == 255) {
            result.exeStatus = 1;
        } else {
            result.exeStatus = helper.canFlag() ? 0 : 2;
        }
    }

    public void reportStatistics() {
        if (context != null) {
            // Records nothing when context is null.
            ExecStats.getInstance(context).record(4, 1);
        }
    }

    @Override
    public int getStatus() {
        return currentState;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Voice resumes only for request code 1004 whose first permission is RECORD_AUDIO,
        // compared case-insensitively, and whose first grant result is granted; later entries are
        // ignored.
        if (voiceController != null && requestCode == 1004 && permissions.length > 0 &&
                "android.permission.RECORD_AUDIO".equalsIgnoreCase(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            voiceController.resumeVoice();
        }
    }

    public FloatOrangeView createFloatView(Bundle params) {
        return new FloatOrangeView(context, params);
    }

    /**
     * Same mapping as updateExecStatusByFlag, with canVoice deciding the remaining states.
     */
    public void updateExecStatusByVoice(ActionExecResult result) {
        ExecHelper helper = new ExecHelper(context);
        int state = helper.getFlagState();
        if (state == -1) {
            result.exeStatus = 2;
        } else if (state == 255) {
            result.exeStatus = 1;
        } else {
            result.exeStatus = helper.canVoice() ? 0 : 2;
        }
    }

    public int getGravity() {
        // Used as the layout gravity of the floating view in attachKeyboardView.
        return Gravity.TOP;
    }

    public String getAccKey() {
        return "";
    }

    public void setStatus(int status) {
        logDebug("setStatus status=" + status);
        // The field is stored first so logs and canResumeAssistant see the new value, and then the
        // listener and voice controller are notified in that order.
        currentState = status;
        if (statusListener != null) {
            statusListener.setStatus(status);
        }
        if (voiceController != null) {
            voiceController.onStatusChanged(status);
        }
    }

    public boolean isSettingDisabled() {
        return !SettingHelper.isSettingEnabled();
    }

    /**
     * Flag state with 0 as the done value; other known states give 0 only when canNetwork is true.
     */
    public void updateExecStatusByNetwork(ActionExecResult result) {
        ExecHelper helper = new ExecHelper(context);
        int state = helper.getFlagState();
        if (state == -1) {
            result.exeStatus = 2;
        } else if (state == 0) {
            result.exeStatus = 1;
        } else {
            result.exeStatus = helper.canNetwork() ? 0 : 2;
        }
    }

    public void sendAccountRequest() {
        AccountRequest request = new AccountRequest();
        request.requestType = "2";
        // The product id from the session is turned into a string by concatenation; the account
        // key is used as returned.
        request.productId = TextUtils.isEmpty(getProductId()) ? "" + SessionHolder.getInstance().getUserInfo().getProductId() : getProductId();
        request.accKey = TextUtils.isEmpty(getAccKey()) ? SessionHolder.getInstance().getUserInfo().getAccountKey() : getAccKey();
        AccountManager.getInstance(context).sendRequest(request);
    }

    @Override
    public boolean attachKeyboardView(Bundle params) {
        // A window is needed to reach the content view, so non-activity contexts and finishing or
        // destroyed activities are refused.
        if (!(context instanceof Activity)) {
            logDebug("attachKeyboardView for mContext is not activity ");
            return false;
        }
        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            logDebug("attachKeyboardView for mContext is activity is finished");
            return false;
        }

        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (rootView == null) {
            logDebug("attachKeyboardView for rootView is null");
            return false;
        }
        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        logDebug("attachKeyboardView for contentView  is null");
        if (contentView == null) {
            return false;
        }
        //判断是否已经attach
        View addedView = contentView.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        // Removing any earlier view with the same id keeps at most one floating view in the
        // content view across repeated calls.
        if (addedView != null) {
            //已经attached，先从contentView移除
            logDebug("attachKeyboardView has already attach");
            contentView.removeView(addedView);
        }
        FloatOrangeView orangeView = createFloatView(params);
        //添加到contentView
        //隐藏
        orangeView.setVisibility(View.INVISIBLE);
        // This id is what the lookup above finds on the next call.
        orangeView.setId(R.id.ddvoice_orange_icon_on_keyboard_id);
        //全屏宽度
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = getGravity();
        contentView.addView(orangeView, lp);
        // Only KeyboardAttachable presenters bind the new view as a status listener; for others
        // the view is added but never bound.
        if (this instanceof KeyboardAttachable) {
            attachStatusListener(orangeView);
        }
        return true;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; it reacts only to the settings action
     * with a non-empty tag.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                logDebug("can not receive mapsetting");
                return;
            }
            if (!TextUtils.equals("android.intent.action.SettingDirectionReceiver", intent.getAction()))
                return;
            String tag = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(tag)) return;
            switch (tag) {
                case "voice_assist":
                    // The check uses the presenter's own context, not the context the broadcast
                    // was delivered with.
                    boolean enable = isAllowVoiceAssist(BaseOrangePresenter.this.context);
                    logDebug("setting config changed isAllowVoiceAssist=" + enable);
                    if (enable) {
                        onVoiceAssistEnabled();
                    } else {
                        onVoiceAssistDisabled();
                    }
                    break;
            }
        }
    };

    public abstract void onVoiceAssistDisabled();

    public abstract void onVoiceAssistEnabled();
}
