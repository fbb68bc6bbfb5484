/*
 * Wraps each assistant endpoint in one method that gets a builder from AgentRequests, adds that
 * endpoint's query parameters, and hands the built request plus the caller's callback to the
 * shared NetRequestManager instance. The request result is returned unchanged as Any?. All methods
 * except requestSwitch use the agent host; requestSwitch uses the driver host. Every call keeps
 * the default POST method and the city and coordinate parameters that AgentRequests adds. Nullable
 * ids are passed straight to addQueryParameter, except in stopAsk, where dialogue_id is sent
 * through params with null replaced by an empty string.
 */
package ai.assistant

import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse
import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import config.AiAssistantConfig

object AiAssistantApi {

    // ---- Endpoint names ----
    private const val API_SURVEY = "dSessionSurveyTrigger"
    private const val API_FEEDBACK = "dSessionDialogueFeedback"
    private const val API_STOP_ASK = "dSessionDialogueStopAsk"
    private const val API_RECOMMEND = "dSessionRecommend"
    private const val API_HISTORY = "dSessionDialogueHistoryList"

    /**
     * Unlike the other names this one holds a path segment, and it is the only endpoint sent
     * through buildDriverRequest.
     */
    private const val API_SWITCH = "dAssistantSwitch/index"
    private const val API_RESET = "dSessionReset"

    // ========== Agent API methods ==========

    /**
     * 获取调研题 (Agent接口)
     */
    fun requestSurvey(sessionId: String?, callback: NetRequestCallback<AiSurveyResponse>?): Any? {
        val builder = AgentRequests.buildAgentRequest(API_SURVEY)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance()
            .request(builder.build(), callback)
    }

    /**
     * 重置AI会话 (Agent接口)
     */
    fun resetSession(sessionId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        val builder = AgentRequests.buildAgentRequest(API_RESET)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance()
            .request(builder.build(), callback)
    }

    /**
     * 推荐 (Agent接口)
     */
    fun requestRecommend(callback: NetRequestCallback<AiRecommendResponse>?): Any? {
        // Sends no endpoint-specific parameters, only the location fields that AgentRequests
        // attaches to every builder.
        val builder = AgentRequests.buildAgentRequest(API_RECOMMEND)
        return NetRequestManager.getInstance()
            .request(builder.build(), callback)
    }

    /**
     * 历史消息列表 (Agent接口)
     */
    fun requestHistory(callback: NetRequestCallback<AiHistoryResponse>?): Any? {
        // The history limit is read from AiAssistantConfig on every call, so a changed config
        // value applies to the next request.
        val builder = AgentRequests.buildAgentRequest(API_HISTORY)
            .addQueryParameter("max_num", AiAssistantConfig.getHistoryMaxNum())
        return NetRequestManager.getInstance()
            .request(builder.build(), callback)
    }

    /**
     * 用户反馈 (Agent接口)
     * @param dialogueId 对话dialogue_id
     * @param boxId 反馈box_id
     * @param buttonKey 选中按钮的key
     * @param isSelected 是否命中反馈项
     * @param sessionId 会话session_id
     */
    fun submitFeedback(
        dialogueId: String?,
        boxId: String?,
        buttonKey: String?,
        isSelected: Int,
        sessionId: String?,
        callback: NetRequestCallback<AiFeedbackResponse>?
    ): Any? {
        // isSelected is sent as a plain integer, while the nullable id strings are forwarded as
        // given without defaults.
        val builder = AgentRequests.buildAgentRequest(API_FEEDBACK)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("box_id", boxId)
            .addQueryParameter("button_key", buttonKey)
            .addQueryParameter("is_selected", isSelected)
        return NetRequestManager.getInstance()
            .request(builder.build(), callback)
    }

    // ========== Driver API methods ==========

    /**
     * 上报独立机器人切换事件 (Driver接口)
     */
    fun requestSwitch(dataJson: String?, sessionId: String?, dialogueId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        // Goes to the driver host, not the agent host, while still using the same session and
        // dialogue parameter names as the agent calls.
        val builder = AgentRequests.buildDriverRequest(API_SWITCH)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("data_json", dataJson)
        return NetRequestManager.getInstance()
            .request(builder.build(), callback)
    }

    // ========== Agent API methods (续) ==========

    /**
     * 打断当前对话 (Agent接口)
     */
    fun stopAsk(sessionId: String?, dialogueId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        // dialogue_id goes through params instead of addQueryParameter, and a null id becomes an
        // empty string so the key is always present; session_id stays a query parameter.
        val builder = AgentRequests.buildAgentRequest(API_STOP_ASK)
            .addQueryParameter("session_id", sessionId)
            .params(mapOf("dialogue_id" to (dialogueId ?: "")))
        return NetRequestManager.getInstance()
            .request(builder.build(), callback)
    }
}
