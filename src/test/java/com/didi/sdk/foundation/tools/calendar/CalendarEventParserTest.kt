/*
 * Checks CalendarEventParser, which turns a push payload map into a CalendarEvent or null. Values
 * may be strings, Ints or Longs, and times are given in seconds.
 */
package com.didi.sdk.foundation.tools.calendar

import org.junit.Assert.*
import org.junit.Test

class CalendarEventParserTest {

    @Test
    fun payloadBecomesAnEvent() {
        val event = CalendarEventParser.parse(mapOf("event_content" to " Exam ", "event_notes" to "Room 3",
            "event_start" to 3600L, "event_duration" to "600", "remember_timestamp" to 3000, "remember_offset" to 300))
        // Start 3600 s becomes 3 600 000 ms, and the end is the start plus the 600 s duration. The
        // expected 15 minutes is the 600 s from remember_timestamp to the start plus the 300 s
        // offset.
        assertEquals(CalendarEvent("Exam", "Room 3", 3_600_000L, 4_200_000L, 15), event)
        assertEquals(5, CalendarEventParser.parse(mapOf("event_content" to "x", "event_start" to 100,
            "event_end" to 200, "remember_offset" to 300))!!.remindBeforeMinutes)
    }

    @Test
    fun invalidPayloadsGiveNull() {
        val valid = mapOf("event_content" to "x", "event_start" to 100L, "event_end" to 200L)
        assertNull(CalendarEventParser.parse(null))
        assertNull(CalendarEventParser.parse(valid + ("event_content" to " ")))
        assertNull(CalendarEventParser.parse(valid + ("event_start" to "soon")))
        // With no end and no duration, there is no valid event.
        assertNull(CalendarEventParser.parse(valid - "event_end"))
        assertNull(CalendarEventParser.parse(valid + ("remember_timestamp" to 150L)))
        assertNull(CalendarEventParser.parse(valid + ("remember_offset" to -1L)))
        // Seconds just above Long.MAX_VALUE / 1000 overflow when converted to milliseconds, and
        // the parser gives null.
        assertNull(CalendarEventParser.parse(valid + mapOf("event_start" to Long.MAX_VALUE / 1000 + 1,
            "event_end" to Long.MAX_VALUE / 1000 + 2)))
    }
}
