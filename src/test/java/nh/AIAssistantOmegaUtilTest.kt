/*
 * Calls the assistants' tracking helpers and then reads back the attributes of the newest queued
 * event with a given id. Each assertion therefore sees what would be sent to the analytics SDK.
 * Chat events must carry the session and dialogue ids, fall back to empty strings or the local
 * fail reason when inputs are null, and send false as 0. The voice assistant's card event leaves
 * out a missing order id, and EventTracker events carry the params chained onto them.
 */
package nh

import com.didi.map.sdk.assistant.business.EventTracker
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The assistants' analytics events as they reach the analytics SDK. */
@RunWith(RobolectricTestRunner::class)
class AIAssistantOmegaUtilTest {

    /**
     * last takes the most recent matching event, so events queued by earlier calls do not
     * interfere. It throws if no event with that id was queued.
     */
    private fun last(eventId: String): Map<String, Any> =
        Omega.pendingEvents().last { it.eventId == eventId }.attrs

    @Test
    fun chatEventsCarryTheSessionAndMessageIds() {
        val message = AiMessage().apply { dialogueId = "d7" }
        AIAssistantOmegaUtil.trackFeedbackClick(message, AiFeedbackButton().apply { text = "有用" }, "s1")
        val feedback = last("hh_ai_dialog_feedback_ck")
        assertEquals("s1", feedback["session_id"])
        assertEquals("d7", feedback["dialogue_id"])
        assertEquals("有用", feedback["feedback"])

        // With both arguments null, dialogue_id is sent as an empty string and fail_reason takes
        // FAIL_REASON_LOCAL.
        AIAssistantOmegaUtil.trackReplyFailRetry(null, null)
        val retry = last("hh_ai_dialog_reply_fail_retry_ck")
        assertEquals("", retry["dialogue_id"])
        assertEquals(AIAssistantOmegaUtil.FAIL_REASON_LOCAL, retry["fail_reason"])
        AIAssistantOmegaUtil.trackMicClick(false, "s1")
        assertEquals(0, last("hh_ai_dialog_mic_ck")["is_per_mic"])
        // A null comment is sent as an empty string, unlike the voice assistant's order id below,
        // which is dropped.
        AIAssistantOmegaUtil.trackCommentSubmit(null, "s1")
        assertEquals("", last("hh_ai_dialog_comment_popup_ck")["comment"])
    }

    @Test
    fun voiceAssistantEventsLeaveOutWhatIsMissing() {
        VoiceAssistantOmegaUtil.reportCardSwitch(null)
        assertFalse(last("hh_voice_assistant_card_sw").containsKey("order_id"))
        VoiceAssistantOmegaUtil.reportCardSwitch("o9")
        assertEquals("o9", last("hh_voice_assistant_card_sw")["order_id"])

        // send queues the event where last can find it, with each addParam pair as an attribute.
        EventTracker.create("map_voice_wake").addParam("scene", "nav").send()
        assertEquals("nav", last("map_voice_wake")["scene"])
    }
}
