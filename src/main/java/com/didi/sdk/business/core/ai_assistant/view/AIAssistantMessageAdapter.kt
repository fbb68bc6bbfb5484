/*
 * Builds a list key that prefers a non-blank localId, then messageId, then the item's index.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage

private fun AiMessage.resolveMessageKey(index: Int): String {
    // The prefixes keep the three key kinds apart, so a blank localId with messageId "m1" gives
    // "box:m1".
    localId?.takeIf { it.isNotBlank() }?.let { return "local:$it" }
    messageId?.takeIf { it.isNotBlank() }?.let { return "box:$it" }
    return "fallback:$index"
}
