package com.didi.sdk.foundation.tools.calendar

/**
 * A calendar event to add: times in milliseconds, the reminder in minutes before the start (null
 * for none).
 */
data class CalendarEvent(
    val title: String,
    val description: String,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val remindBeforeMinutes: Int?,
)
