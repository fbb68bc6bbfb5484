package com.didi.sdk.business.core.ai_assistant.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** One element of a message: its content and its kind ("text", …). */
class AiElement {
    var content: String? = null
    var type: String? = null
}

/** A feedback button under a reply. */
class AiFeedbackButton {
    var key: String? = null
    var text: String? = null
}

/** A chat message: the local id of one not yet sent, the server's ids, who spoke and what. */
class AiMessage {
    @SerializedName("local_id")
    var localId: String? = null

    @SerializedName("message_id")
    var messageId: String? = null

    @SerializedName("dialogue_id")
    var dialogueId: String? = null
    var role: String? = null
    var elements: List<AiElement>? = null
}

/** One option of the survey. */
class AiSurveyOption {
    var key: String? = null
    var text: String? = null
}

/** The survey question for a session, with its options. */
class AiSurveyResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var title: String? = null
        var options: List<AiSurveyOption>? = null
    }
}

/** The recommended questions. */
class AiRecommendResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var questions: List<String>? = null
    }
}

/** The earlier messages of the driver's session. */
class AiHistoryResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("session_id")
        var sessionId: String? = null
        var messages: List<AiMessage>? = null
    }
}

/** The answer to a feedback: the buttons to show now. */
class AiFeedbackResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var buttons: List<AiFeedbackButton>? = null
    }
}
