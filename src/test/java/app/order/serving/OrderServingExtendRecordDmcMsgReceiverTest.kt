/*
 * Feeds message-centre pushes through the push client into the serving-order recording receiver
 * and checks when audio recording starts, runs and stops. A signed-in user is set before each
 * test, and everything is reset after it, including the local server that takes the upload. The
 * first test expects pushes with the wrong scene, an empty order id or an end time that is not in
 * the future to be ignored. It then expects a valid push to record until its end time, with a
 * later push extending that end, before the file is uploaded as a form. The second test covers
 * starting a serving recording while another audio user reports recording.
 */
package app.order.serving

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceTest
import com.didi.sdk.foundation.core.audiorecorder.TestBiz
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.PushClient
import com.peltelin.driver.LocalServer
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager
import com.peltelin.driver.util.TimeUtil
import gd0.SessionHolder
import okhttp3.mockwebserver.MockResponse
import okio.ByteString
import onesdkaudio.OneSdkAudioStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OrderServingExtendRecordDmcMsgReceiverTest {

    private val service = AudioRecordService.getInstance()
    private val server = LocalServer.start()

    /** A message-centre push of type 991011 with the body (JSON) arrives. */
    private fun push(body: String) {
        // The envelope has the DMC request type, and its inner JSON carries message type 991011
        // and the given body, which may be the literal null.
        val msg = PushMsg.Builder()
        msg.type = PushMessageType.kPushMessageTypeDmcMsgReq.value
        msg.payload = ByteString.encodeUtf8("{\"msg_type\":991011,\"msg_body\":$body}")
        PushClient.getClient().deliver(MsgType.kMsgTypeAppPushMessageReq.value, msg.build().toByteArray())
    }

    /**
     * Builds the body the receiver reads: scene, order id, end time in seconds and product id 260.
     */
    private fun extend(scene: Int, oid: String, end: Long) =
        push("{\"scene_type\":$scene,\"oid\":\"$oid\",\"end_timestamp\":$end,\"base_product_id\":260}")

    @Before
    fun signIn() {
        // A user with product 260 is signed in; tearDown puts back an empty user, so later tests
        // start signed out.
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(260, "key")
    }

    @After
    fun tearDown() {
        service.stopRecord()
        OneSdkAudioStatus.setRecording(false)
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(0, "")
        server.shutdown()
    }

    @Test
    fun riskyOrderRecordingRunsUntilTheEndTime() {
        TestBiz()
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        val now = TimeUtil.currentTimeSeconds()
        // A null body, scene 2, an empty order id and an end equal to now are each expected to be
        // ignored, so nothing is recording after them.
        push("null")
        extend(2, "o1", now + 60)
        extend(1, "", now + 60)
        extend(1, "o1", now)
        assertFalse(service.isRecording())

        extend(1, "o1", now + 2)
        // Only scene 1 with a non-empty order and a future end starts the recording, here with
        // record type 2.
        assertTrue(service.isRecording())
        assertEquals(2, AudioRecordBizHolder.recordConfig.recordType)

        // a later end lengthens the running recording, which stops there by itself and is uploaded
        extend(1, "o1", now + 4)
        // Waits up to 5 seconds for the upload, which only comes once the recording has stopped at
        // its lengthened end.
        val form = AudioRecordServiceTest.form(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
        assertFalse(service.isRecording())
        val seconds = form.getValue("duration").toLong()
        // The recording began before now + 2 and ran to the end at now + 4, so at least 3 seconds
        // are expected.
        assertTrue(seconds >= 3)
        // The file field holds 32000 characters per second of duration, so 4 seconds would give
        // 128000.
        assertEquals(seconds * 32000, form.getValue("file").length.toLong())
        assertEquals("2", form["record_type"])
    }

    @Test
    fun servingRecordingStartsAtOnceWhileTheConflictCheckIsOff() {
        TestBiz()
        // Another audio user reports recording, yet beginRecord returns true because the conflict
        // check is off.
        OneSdkAudioStatus.setRecording(true)
        assertTrue(AudioRecordServingCacheManager.beginRecord("order_start"))
        assertEquals("order_start", AudioRecordBizHolder.recordConfig.extraInfo)
        // The maximum duration is four hours in seconds, 14400.
        assertEquals(4 * 60 * 60, AudioRecordBizHolder.recordConfig.maxDuration)
    }
}
