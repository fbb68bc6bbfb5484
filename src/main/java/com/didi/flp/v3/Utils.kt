package com.didi.flp.v3

/** State shared by the dead-reckoning parts. */
object Utils {
    /** The last satellite ephemeris file that loaded, or "" before any did. */
    var sLastSuccessEphemerisFilePath: String = ""
}
