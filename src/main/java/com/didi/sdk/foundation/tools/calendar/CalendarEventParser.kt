/*
 * Turns a loosely typed map with second-based times into a CalendarEvent with millisecond times
 * and an optional reminder in minutes. It returns null for missing, malformed or inconsistent
 * input instead of throwing. parse reads every number through getLong. It takes the end from
 * event_end, or else from start plus event_duration. The reminder comes from remember_timestamp
 * minus remember_offset, or from the offset alone.
 */
package com.didi.sdk.foundation.tools.calendar

object CalendarEventParser {

    const val SECOND_TO_MILLIS = 1000L

    const val SECOND_TO_MINUTE = 60L

    /**
     * Parse payload format:
     * event_content: String
     * event_notes: String(optional)
     * event_start: Long(second timestamp)
     * event_end: Long(optional, second timestamp)
     * event_duration: Long(optional, second)
     * remember_timestamp: Long(optional, second timestamp)
     * remember_offset: Long(optional, second)
     */
    @JvmStatic
    fun parse(params: Map<String, Any?>?): CalendarEvent? {
        if (params == null) {
            return null
        }

        val title = params["event_content"]?.toString()?.trim().orEmpty()
        val description = params["event_notes"]?.toString().orEmpty()

        // The start time is required; without it the payload yields null.
        val startSeconds = getLong(params, "event_start") ?: return null

        // build endSeconds
        val endSeconds = getLong(params, "event_end") ?: run {
            val duration = getLong(params, "event_duration")
            // The upper bound keeps start plus duration from overflowing Long; a zero or negative
            // duration leaves the end null.
            if (duration != null && duration > 0L && duration <= Long.MAX_VALUE - startSeconds) {
                startSeconds + duration
            } else {
                null
            }
        }

        if (endSeconds == null) {
            return null
        }

        val rememberTimestamp = getLong(params, "remember_timestamp")
        val rememberOffsetSeconds = getLong(params, "remember_offset")

        val alarmStartSeconds = if (rememberTimestamp != null) {
            val offset = rememberOffsetSeconds ?: 0L
            // Example: timestamp 1000 with offset 300 gives an alarm at 700; an offset larger than
            // the timestamp gives null, which a later check rejects.
            if (offset <= rememberTimestamp) rememberTimestamp - offset else null
        } else {
            null
        }

        // Both times must stay at or below Long.MAX_VALUE / 1000, so the final conversion to
        // milliseconds cannot overflow.
        if (title.isEmpty() ||
            startSeconds <= 0L ||
            endSeconds <= startSeconds ||
            startSeconds > Long.MAX_VALUE / SECOND_TO_MILLIS ||
            endSeconds > Long.MAX_VALUE / SECOND_TO_MILLIS) {
            return null
        }

        if ((rememberTimestamp != null && rememberTimestamp !in 0..startSeconds)
            || (rememberOffsetSeconds != null && rememberOffsetSeconds < 0L)) {
            return null
        }

        if (rememberTimestamp != null && alarmStartSeconds == null) {
            return null
        }

        // Example: start 3600 and alarm 3000 give 600 / 60 = 10 minutes; an offset of 90 seconds
        // alone gives 1, since integer division truncates.
        val remindBeforeMinutes = if (alarmStartSeconds != null) {
            ((startSeconds - alarmStartSeconds) / SECOND_TO_MINUTE)
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
        } else if (rememberOffsetSeconds != null) {
            (rememberOffsetSeconds / SECOND_TO_MINUTE)
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
        } else {
            null
        }

        return CalendarEvent(
            title = title,
            description = description,
            startTimeMillis = startSeconds * SECOND_TO_MILLIS,
            endTimeMillis = endSeconds * SECOND_TO_MILLIS,
            remindBeforeMinutes = remindBeforeMinutes
        )
    }

    private fun getLong(map: Map<String, Any?>, key: String): Long? {
        // Non-numeric text such as "1.5" and values of other types give null; a floating-point
        // Number is truncated by toLong.
        return when (val value = map[key]) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
    }

}
