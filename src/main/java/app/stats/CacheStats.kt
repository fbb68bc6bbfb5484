/*
 * Integer codes for a cache lookup result: one for a hit, zero for a miss.
 */
package app.stats

const val RES_STAT_HIT = 1
const val RES_STAT_MISS = 0
