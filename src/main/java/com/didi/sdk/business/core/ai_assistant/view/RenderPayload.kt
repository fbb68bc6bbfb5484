package com.didi.sdk.business.core.ai_assistant.view

/** What the message list draws for one block: its id, its content and its kind. */
data class AIAssistantMessageRenderPayload(
    val blockId: String,
    val content: String,
    val type: String,
)
