/*
 * Holds up to MAX_RECORDS rejected locations with their reasons; record and getRecords share the
 * object's lock, and readers get a copy.
 */
package recorder

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

/** Keeps the latest rejected locations with the reason, for debugging. */
object LocationRecorder {
    const val MAX_RECORDS = 100

    private val records = ArrayDeque<Pair<String, DLocation>>()

    @JvmStatic
    @Synchronized
    fun record(reason: String, location: DLocation) {
        // When full, drop the oldest before adding.
        if (records.size == MAX_RECORDS) {
            records.removeFirst()
        }
        records.addLast(reason to location)
    }

    @Synchronized
    fun getRecords(): List<Pair<String, DLocation>> = records.toList()
}
