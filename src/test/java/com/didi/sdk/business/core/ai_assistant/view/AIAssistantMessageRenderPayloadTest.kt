/*
 * Checks toRenderPayload on AiElement: it returns a payload of block id, content and type only for
 * type text with non-empty content and a non-blank block id, and null otherwise.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Which message elements are drawn as text blocks. */
class AIAssistantMessageRenderPayloadTest {
    private fun element(type: String?, content: String?) = AiElement().apply {
        this.type = type
        this.content = content
    }

    @Test
    fun onlyTextElementsWithContentAndABlockIdAreDrawn() {
        assertEquals(AIAssistantMessageRenderPayload("b1", "你好", "text"), element("text", "你好").toRenderPayload("b1"))
        // A block id of a single space counts as missing.
        assertNull(element("text", "你好").toRenderPayload(" "))
        assertNull(element("text", "").toRenderPayload("b1"))
        assertNull(element("card", "你好").toRenderPayload("b1"))
    }
}
