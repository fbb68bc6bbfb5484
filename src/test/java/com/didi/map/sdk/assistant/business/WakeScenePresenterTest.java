/*
 * Tests how WakeScenePresenter follows a ScenePresenter. An anonymous WakeScenePresenter logs each
 * onPresenterState call as "id what". A ScenePresenter stub captures the listener it is given and
 * reports a destroyed flag that the test can flip. The retain time comes from the host,
 * getPresenter returns null once the presenter reports it is destroyed, and destroy clears the
 * active scene and the retain time.
 */
package com.didi.map.sdk.assistant.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import voiceview.PresenterItem;
import voiceview.ScenePresenter;

/** A wake scene: entered with its presenter, told of the presenter's states, then destroyed. */
@RunWith(RobolectricTestRunner.class)
public class WakeScenePresenterTest {

    @Test
    public void aSceneFollowsItsPresenterUntilDestroyed() {
        List<String> states = new ArrayList<>();
        WakeScenePresenter scenePresenter = new WakeScenePresenter() {
            @Override
            public void onActionResult(ActionResult actionResult) {
            }

            @Override
            public void onPresenterState(PresenterItem item, int what) {
                states.add(item.id + " " + what);
            }
        };
        // One-element arrays let the anonymous stub store the listener and read a flag that the
        // test changes later, because captured locals must be effectively final.
        ScenePresenter.PresenterListener[] listener = new ScenePresenter.PresenterListener[1];
        boolean[] destroyed = {false};
        ScenePresenter presenter = new ScenePresenter() {
            @Override
            public void setPresenterListener(PresenterListener l) {
                listener[0] = l;
            }

            @Override
            public boolean isDestroyed() {
                return destroyed[0];
            }
        };
        WakeScene scene = new WakeScene("navigation");
        // enterScene hands its listener to the presenter, which fills listener[0] for the calls
        // below.
        scenePresenter.enterScene(null, "sc1", scene, null, presenter);
        // With no host set, the retain time is -1. Once a host is set, its value of 4000 is
        // returned.
        assertEquals(-1L, scenePresenter.getWakeSceneRetainTime());
        scenePresenter.setHost(() -> 4000L);
        assertEquals(4000L, scenePresenter.getWakeSceneRetainTime());
        listener[0].onStateChanged(new PresenterItem("card"), 2);
        // Only onStateChanged reaches onPresenterState, so onShow adds nothing and the log holds
        // just "card 2".
        listener[0].onShow(new PresenterItem("card"));
        assertEquals(List.of("card 2"), states);
        assertSame(presenter, scenePresenter.getPresenter());
        assertSame(scene, scenePresenter.getActiveScene());

        destroyed[0] = true;
        // getPresenter checks isDestroyed on every call, so it returns null as soon as the flag is
        // set, even before destroy runs.
        assertNull(scenePresenter.getPresenter());
        scenePresenter.destroy();
        assertNull(scenePresenter.getActiveScene());
        // After destroy, the retain time goes back to -1 even though a host had been set.
        assertEquals(-1L, scenePresenter.getWakeSceneRetainTime());
    }
}
