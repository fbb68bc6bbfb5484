/*
 * Checks how the audio record service watches the microphone permission: change listeners,
 * per-call callbacks, the tip dialog for each scene, and the polling that runs while online.
 * TestBiz flips the permission, while OnlineStateBusinessService and SessionHolder set whether the
 * driver is online and signed in. latestTip reads the message of the newest alert dialog, but only
 * while it is showing. tearDown goes offline and resets the user so that one test's polling does
 * not reach the next.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityRouter
import com.didi.sdk.business.api.ServiceManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.foundation.core.audiorecorder.TestBiz
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.OrderServingActivity
import gd0.SessionHolder
import order.OrderRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MicPermissionCheckerTest {

    private val service = AudioRecordService.getInstance()
    private val online = OnlineStateBusinessService.getService()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<String>()
    private val callback = object : MicPermissionCheckCallback {
        override fun onPermissionGranted() { results += "granted" }
        override fun onPermissionDenied() { results += "denied" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestTip(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message.toString() }

    @After
    fun tearDown() {
        online.notifyEndOff(true, null)
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(0, "")
    }

    @Test
    fun checkReportsTheStateAndShowsTheSceneTipOnChange() {
        val biz = TestBiz()
        // orders left in the app's store by earlier screens are over
        generateSequence { OrderRepository.getInstance().getStore().servingOrder() }.forEach { it.paid = true }
        service.addMicPermissionChangedListener(callback)
        // from granted (told only if it was not granted before) to denied
        service.triggerCheckMicPermission(MicPermissionCheckScene.SCENE_ORDER_SERVING, null, null)
        idle()
        // The first check sets the baseline. Clearing drops whatever it reported, so only the
        // change to denied is counted.
        results.clear()
        biz.denyMic()
        service.triggerCheckMicPermission(MicPermissionCheckScene.SCENE_ORDER_SERVING, null, null)
        idle()
        assertEquals(activity.getString(R.string.audio_mic_denied_serving), latestTip())
        assertEquals(listOf("denied"), results)

        // unchanged: the caller's callback hears it, nobody else; an H5 call while online maps to scene 2
        online.notifyStartOff(true, null)
        idle()
        results.clear()
        // callback is also the registered change listener, so a single "denied" shows that the
        // caller was told while the unchanged state notified no listener.
        service.triggerCheckMicPermission(MicPermissionCheckScene.JS_CALL, activity, callback)
        idle()
        assertEquals(listOf("denied"), results)

        biz.grantMic()
        service.triggerCheckMicPermission(MicPermissionCheckScene.JS_CALL, activity, null)
        biz.denyMic()
        service.triggerCheckMicPermission(MicPermissionCheckScene.JS_CALL, activity, null)
        // Checked without idling: the online tip is already showing once the check returns.
        assertEquals(activity.getString(R.string.audio_mic_denied_online), latestTip())
    }

    @Test
    fun pollsWhileLoggedInWithRecordCache() {
        val biz = TestBiz()
        service.addMicPermissionChangedListener(callback)
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(260, "key")
        // Online with a signed-in user, the service polls the permission without any trigger call.
        online.notifyStartOff(false, null)
        idle()
        results.clear()

        biz.denyMic()
        // Ten seconds of looper time are enough for a poll to see the denial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("denied"), results)

        online.notifyEndOff(false, null)
        biz.grantMic()
        // After going offline, thirty seconds bring no "granted", so the polling has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(listOf("denied"), results)
    }

    @Test
    fun openingAnOrderStartsPollingAgain() {
        val biz = TestBiz()
        service.addMicPermissionChangedListener(callback)
        // online while signed out: the polling ends at its first turn, and no recording starts
        online.notifyStartOff(false, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val router = ServiceManager.getInstance().findService(ActivityRouter::class.java)
        // Opening the order screen for an order id and then signing in lets the next check start
        // the polling again.
        Robolectric.buildActivity(OrderServingActivity::class.java, router.getOrderServingIntent(activity, "o-mic", null)).setup()
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(260, "key")
        service.triggerCheckMicPermission(MicPermissionCheckScene.SCENE_ORDER_SERVING, null, null)
        idle()
        results.clear()

        biz.denyMic()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("denied"), results)
    }

    @Test
    fun requestAsksTheSystemWithTheCardOnTop() {
        TestBiz().denyMic()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val views = content.childCount
        // No activity is passed, yet the card is added to the content of the activity the test
        // built.
        service.requestMicPermission(MicPermissionCheckScene.SCENE_AI_ASSISTANT, null, callback)
        assertEquals(views + 1, content.childCount)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0])

        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("denied"), results)
        // Once the answer is in, the card and the fragment are both gone and the AI assistant tip
        // is shown.
        assertEquals(views, content.childCount)
        assertNull(activity.supportFragmentManager.findFragmentByTag("MicPermissionCheckFragment"))
        assertEquals(activity.getString(R.string.audio_mic_denied_ai_assistant), latestTip())
    }
}
