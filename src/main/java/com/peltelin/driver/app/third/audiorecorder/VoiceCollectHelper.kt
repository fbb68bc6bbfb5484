/*
 * Defers a recording start while another audio session is active. When the toggle is on, the
 * record service is idle and the other audio reports recording, the start waits until that audio
 * finishes. One event is tracked before the wait and one after. The boolean tells the caller
 * whether the start was taken over.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.sdk.business.api.SwitchManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import onesdkaudio.OneSdkAudioStatus

object VoiceCollectHelper {

    /**
     * Status 0 marks the deferral and 1 the deferred start, while voice_collect_status records
     * whether the other audio was recording at report time.
     */
    private fun reportVoiceCollect(status: Int) {
        val isRecording = if (OneSdkAudioStatus.isRecording()) 1 else 0
        val param = hashMapOf<String, Any>().apply {
            this["voice_collect_finished"] = status
            this["voice_collect_status"] = isRecording
        }
        SdkConfigHolder.getTracker().trackEvent("tech_voice_collect_check", param)
    }

    /**
     * 检测是否开启语音检测状态
     *
     *@return true 开启冲突检测
     */
    private fun isVoiceCheckEnabled(): Boolean {
        // The toggle defaults to false, so the deferral stays off unless it is enabled.
        return SwitchManager.getInstance()
            .getToggle("hhdriver_voice_collect_check_logic_control", false).isEnabled()
    }

    fun tryStartRecord(type: String): Boolean {
        if (!isVoiceCheckEnabled()) {
            return false
        }
        // Only this combination defers; every other case returns false and leaves starting to the
        // caller.
        if (!AudioRecordService.getInstance().isRecording() && OneSdkAudioStatus.isRecording()) {
            AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> serving not recording " +
                    "&& onesdk audio is recording, startRecord delay： $type，wait onesdk audio " +
                    "finish, then start record")
            reportVoiceCollect(0)
            OneSdkAudioStatus.doOnFinished {
                AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> onesdk audio finished, ready start record")
                reportVoiceCollect(1)
                AudioRecordServingCacheManager.beginRecord(type)
            }
            return true
        }
        return false
    }
}
