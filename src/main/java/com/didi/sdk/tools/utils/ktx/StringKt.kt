/*
 * String helpers return null instead of throwing on bad format patterns or numbers.
 */
package com.didi.sdk.tools.utils.ktx

import java.util.Locale

fun String?.formatOrNull(vararg params: Any?) = runCatching {
    String.format(Locale.getDefault(), this ?: "", *params)
}.getOrNull()

fun String?.parseIntOrNull() = runCatching { this?.toInt() }.getOrNull()
