/*
 * Runs blocks one at a time on a single background thread that is created on first use. If a block
 * throws, HttpDnsManager.threadError is set and the failure is logged and reported. Any error
 * raised while reporting is ignored.
 */
package com.didiglobal.solrofen

import com.didichuxing.omega.sdk.Omega
import dnslog.DnsLogger
import java.util.HashMap
import java.util.concurrent.Executors

private const val tag = "manager"
private val dnsExecutor by lazy { Executors.newSingleThreadExecutor() }

internal fun runOnDnsExecutor(block: () -> Unit) {
    // The block's exception is caught inside the runnable, so the single thread stays alive and
    // keeps taking later blocks.
    dnsExecutor.submit(Runnable {
        try {
            block()
        } catch (throwable: Throwable) {
            HttpDnsManager.threadError = true
            try {
                DnsLogger.error(tag, "thread error", throwable)
                Omega.trackEvent("tech_solrofen_dns_thread_error", HashMap<String, Any?>().also {
                    it["thread_error"] = throwable.message
                    // This is the milliseconds elapsed since initTime: with initTime 10000 and a
                    // failure at 12500, it is 2500.
                    it["after_init"] = System.currentTimeMillis() - HttpDnsManager.initTime
                })
            } catch (e: Throwable) {
                // ignore
            }
        }
    })
}
