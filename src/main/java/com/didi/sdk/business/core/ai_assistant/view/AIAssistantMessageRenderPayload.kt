/*
 * Converts a text element into a render payload, returning null when any required part is missing.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement

fun AiElement.toRenderPayload(blockId: String?): AIAssistantMessageRenderPayload? {
    // Blank or null ids and content both return null before the type is checked.
    val safeBlockId = blockId?.takeIf { it.isNotBlank() } ?: return null
    val blockContent = content?.takeIf { it.isNotBlank() } ?: return null
    // Every type other than "text" is rejected, even with valid content.
    if (type != "text") return null

    return AIAssistantMessageRenderPayload(
        safeBlockId,
        blockContent,
        "text",
    )
}
