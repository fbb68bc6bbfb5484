/*
 * Reports analytics events for the AI assistant dialog: the page showing, clicks on the speaker,
 * delete, mic and send controls, reply-failure shows and retries, feedback clicks, and a comment
 * popup's show, click and close. Each public method builds a mutable map holding the session id,
 * plus the dialogue id for message events. It adds its event-specific fields and passes the map to
 * trackEvent. trackEvent filters the map and forwards it to the tracker from SdkConfigHolder. No
 * state is kept between calls.
 */
package nh

import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

object AIAssistantOmegaUtil {

    /** 埋点事件 */
    private const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"
    private const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"
    private const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"
    private const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"
    private const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"

    private const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"
    private const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"
    private const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"
    private const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"
    private const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"

    /**
     * Default fail reason for a retry when the caller gives none; it is reported as the integer
     * -1.
     */
    const val FAIL_REASON_LOCAL = -1

    fun trackPageShow(sessionId: String?) {
        trackEvent(EVENT_PAGE_SHOW, buildSessionParams(sessionId))
    }

    fun trackSpeakerClick(enabled: Boolean, sessionId: String?) {
        trackEvent(
            EVENT_SPEAKER_CLICK,
            buildSessionParams(sessionId).apply {
                // The speaker state goes out as the string "on" or "off", not a boolean.
                put("status", if (enabled) "on" else "off")
            },
        )
    }

    fun trackDeleteClick(sessionId: String?) {
        trackEvent(EVENT_DELETE_CLICK, buildSessionParams(sessionId))
    }

    fun trackMicClick(hasPermission: Boolean, sessionId: String?) {
        trackEvent(
            EVENT_MIC_CLICK,
            buildSessionParams(sessionId).apply {
                // Mic permission is sent as the integer 1 or 0.
                put("is_per_mic", if (hasPermission) 1 else 0)
            },
        )
    }

    fun trackSendClick(sessionId: String?) {
        trackEvent(EVENT_SEND_CLICK, buildSessionParams(sessionId))
    }

    fun trackReplyFailShow(message: AiMessage?, failReason: Int, sessionId: String?) {
        trackEvent(
            EVENT_REPLY_FAIL_SHOW,
            buildMessageParams(message, sessionId).apply {
                put("fail_reason", failReason)
            },
        )
    }

    fun trackReplyFailRetry(message: AiMessage?, sessionId: String?, failReason: Int = FAIL_REASON_LOCAL) {
        trackEvent(
            EVENT_REPLY_FAIL_RETRY,
            buildMessageParams(message, sessionId).apply {
                put("fail_reason", failReason)
            },
        )
    }

    fun trackFeedbackClick(message: AiMessage, button: AiFeedbackButton, sessionId: String?) {
        trackEvent(
            EVENT_FEEDBACK_CLICK,
            buildMessageParams(message, sessionId).apply {
                // A null button text becomes an empty string, so the feedback key is still
                // reported rather than dropped by trackEvent.
                put("feedback", button.text.orEmpty())
            },
        )
    }

    fun trackSurveyClick(option: AiSurveyOption, sessionId: String?) {
        // Survey option clicks and comment submissions share one popup click event and differ only
        // in where the "comment" text comes from.
        trackCommentPopupClick(option.text.orEmpty(), sessionId)
    }

    fun trackCommentPopupShow(sessionId: String?) {
        trackEvent(EVENT_SURVEY_SHOW, buildSessionParams(sessionId))
    }

    private fun trackCommentPopupClick(comment: String, sessionId: String?) {
        trackEvent(
            EVENT_SURVEY_CLICK,
            buildSessionParams(sessionId).apply {
                put("comment", comment)
            },
        )
    }

    fun trackCommentPopupClose(sessionId: String?) {
        trackEvent(EVENT_SURVEY_CLOSE, buildSessionParams(sessionId))
    }

    fun trackCommentSubmit(comment: String?, sessionId: String?) {
        trackCommentPopupClick(comment.orEmpty(), sessionId)
    }

    // Drops entries with blank keys or null values before reporting
    private fun trackEvent(
        eventId: String,
        params: Map<String, Any?> = emptyMap(),
    ) {
        // Insertion order is kept, so fields reach the tracker in the order the builders and apply
        // blocks added them, with session_id first.
        val omegaParams = LinkedHashMap<String, Any>()
        params.forEach { (key, value) ->
            if (key.isNotBlank() && value != null) {
                omegaParams.put(key, value)
            }
        }
        SdkConfigHolder.getTracker().trackEvent(eventId, omegaParams)
    }

    /**
     * Returned mutable so callers can add event fields with apply. A null session id is sent as an
     * empty string rather than omitted.
     */
    private fun buildSessionParams(sessionId: String?): MutableMap<String, Any?> {
        return mutableMapOf(
            "session_id" to (sessionId.orEmpty()),
        )
    }

    private fun buildMessageParams(message: AiMessage?, sessionId: String?): MutableMap<String, Any?> {
        return mutableMapOf(
            "session_id" to (sessionId.orEmpty()),
            "dialogue_id" to (message?.dialogueId.orEmpty()),
        )
    }
}
