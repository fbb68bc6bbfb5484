/*
 * Checks a class name by loading it; only ClassNotFoundException yields false.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

fun String.isClassExists(): Boolean = try {
    Class.forName(this)
    true
} catch (e: ClassNotFoundException) {
    false
}
