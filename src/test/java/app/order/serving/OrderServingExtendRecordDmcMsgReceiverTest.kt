package app.order.serving

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.TestBiz
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager
import com.peltelin.driver.app.third.audiorecorder.push.model.ExtendRecordDmcMsg
import com.peltelin.driver.util.TimeUtil
import dmc.DmcMessage
import onesdkaudio.OneSdkAudioStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderServingExtendRecordDmcMsgReceiverTest {

    private val receiver = OrderServingExtendRecordDmcMsgReceiver()
    private val service = AudioRecordService.getInstance()

    private fun receive(body: ExtendRecordDmcMsg?) = receiver.onReceived(DmcMessage("m1", body))

    @After
    fun tearDown() {
        service.stopRecord()
        OneSdkAudioStatus.setRecording(false)
    }

    @Test
    fun riskyOrderRecordingRunsUntilTheEndTime() {
        TestBiz()
        val now = TimeUtil.currentTimeSeconds()
        receive(null)
        receive(ExtendRecordDmcMsg(2, "o1", now + 60, 260))
        receive(ExtendRecordDmcMsg(1, "", now + 60, 260))
        receive(ExtendRecordDmcMsg(1, "o1", now, 260))
        assertFalse(service.isRecording())

        receive(ExtendRecordDmcMsg(1, "o1", now + 600, 260))
        assertTrue(service.isRecording())
        val config = AudioRecordBizHolder.recordConfig
        assertEquals(2, config.recordType)
        assertTrue(config.maxDuration in 599..600)

        // a later end lengthens the running recording
        receive(ExtendRecordDmcMsg(1, "o1", now + 900, 260))
        assertTrue(config.maxDuration >= 899)
    }

    @Test
    fun servingRecordingStartsAtOnceWhileTheConflictCheckIsOff() {
        TestBiz()
        OneSdkAudioStatus.setRecording(true)
        assertTrue(AudioRecordServingCacheManager.beginRecord("order_start"))
        assertEquals("order_start", AudioRecordBizHolder.recordConfig.extraInfo)
        assertEquals(4 * 60 * 60, AudioRecordBizHolder.recordConfig.maxDuration)
    }
}
