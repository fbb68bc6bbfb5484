package hybrid.util

import hybrid.fusion.FusionLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Load times of web resources, summed per interceptor of the resource chain.
 */
object ResourceStatistics {
    private const val TAG = "ResourceStatistics"

    /** Per interceptor: number of loads and their total milliseconds. */
    private val totals = ConcurrentHashMap<String, LongArray>()

    fun record(url: String, interceptor: String, loadTime: Long) {
        val total = totals.getOrPut(interceptor) { LongArray(2) }
        val average = synchronized(total) {
            total[0]++
            total[1] += loadTime
            total[1] / total[0]
        }
        FusionLog.logTagged(TAG, "$interceptor took $loadTime ms for $url, average $average ms")
    }
}
