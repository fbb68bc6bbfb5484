/*
 * Declares a comparison of two fixed-size entries held in byte arrays.
 */
package app.bytes

interface EntryComparator {
    fun compare(entrySize: Int, o1Array: ByteArray, o1Index: Int, o2Array: ByteArray, o2Index: Int): Int
}
