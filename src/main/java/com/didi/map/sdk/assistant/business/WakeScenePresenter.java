/*
 * Tracks one wake scene for a subclass: enterScene stores the scene and its id and binds a
 * ScenePresenter, forwarding its state changes to onPresenterState. The presenter is held weakly,
 * and getPresenter returns it only while it is still reachable and not destroyed. destroy drops
 * the scene and sets a flag that hides it from getActiveScene.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.RestrictTo;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.lang.ref.WeakReference;

import logging.SceneLogger;
import scene.SceneController;
import voiceview.PresenterItem;
import voiceview.SceneHost;
import voiceview.ScenePresenter;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class WakeScenePresenter {

    public SceneHost host;

    public String sceneId;
    public WakeScene scene;

    /**
     * Weak, so this class does not keep the presenter alive, and the referent may be collected at
     * any time.
     */
    public WeakReference<ScenePresenter> presenterRef;

    /**
     * Never reset once set, so a destroyed instance stays inactive even if enterScene later stores
     * a new scene.
     */
    public boolean destroyed;

    public static final String TAG = "WakeScenePresenter";

    // Returns -1 when there is no scene or no host
    public long getWakeSceneRetainTime() {
        if (scene != null && host != null) {
            long hostRemainTime = host.getRemainTime();
            log("getWakeSceneRetainTime hostRemainTime=" + hostRemainTime);
            return hostRemainTime;
        }
        return -1L;
    }

    public int getSceneType() {
        return 0;
    }

    public String getSceneId() {
        return sceneId;
    }

    public WakeScene getScene() {
        return scene;
    }

    public void setHost(SceneHost host) {
        this.host = host;
    }

    public WakeScene getActiveScene() {
        return destroyed ? null : scene;
    }

    public void log(String log) {
        SceneLogger.getInstance().log(TAG, log);
    }

    @CallSuper
    public void enterScene(Context context, String sceneId, WakeScene scene, SceneController.SceneCallback sceneCallback, ScenePresenter presenter) {
        log("enterScene " + scene);
        this.scene = scene;
        this.sceneId = sceneId;

        // Runs after the fields are set, so a state callback arriving during binding already sees
        // the new scene and id.
        bindPresenter(presenter);
    }

    public void bindPresenter(ScenePresenter presenter) {
        // A null presenter leaves any earlier presenterRef in place.
        if (presenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        presenterRef = new WeakReference<>(presenter);
        // Only state changes reach the subclass; show, hide and destroy events are ignored here.
        presenter.setPresenterListener(new ScenePresenter.PresenterListener() {
            @Override
            public void onStateChanged(PresenterItem item, int code) {
                onPresenterState(item, code);
            }

            @Override
            public void onShow(PresenterItem item) {
            }

            @Override
            public void onHide(PresenterItem item) {
            }

            @Override
            public void onDestroy(PresenterItem item) {
            }
        });
    }

    @CallSuper
    public void destroy() {
        // sceneId, host and presenterRef are kept, so getSceneId and getPresenter may still return
        // values after destroy.
        scene = null;
        destroyed = true;
    }

    public abstract void onActionResult(ActionResult actionResult);

    /**
     * presenter事件回调
     */
    public abstract void onPresenterState(PresenterItem item, int what);

    public ScenePresenter getPresenter() {
        if (presenterRef != null) {
            ScenePresenter presenter = presenterRef.get();
            // Returns null if the presenter was never bound, has been collected, or reports itself
            // destroyed.
            if (presenter != null && !presenter.isDestroyed()) {
                return presenter;
            }
        }
        return null;
    }

    public String getSceneName() {
        return null;
    }
}
