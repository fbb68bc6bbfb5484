/*
 * Callback contract for reporting install events as a key plus a detail map.
 */
package com.didi.tools.ultron.loader

interface InstallEventListener {
    fun reportEvent(key: String, info: Map<String, Any>)
}
