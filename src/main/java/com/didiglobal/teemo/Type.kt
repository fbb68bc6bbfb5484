package com.didiglobal.teemo

/** How the current network is judged. */
enum class Type {
    UNKNOWN, GOOD, WEAK
}
