package com.didiglobal.solrofen

import okhttp3.OkHttpClient

/**
 * The HTTP-DNS module's state: where lookups go (set by [init]), when it started, and whether a
 * task on its executor failed.
 */
object HttpDnsManager {
    /** The lookup service URL, the user id sent with lookups and the client they go through. */
    class Config(val baseUrl: String, val uid: String, val httpClient: OkHttpClient)

    @Volatile
    var config: Config? = null

    @Volatile
    var initTime: Long = 0L

    @Volatile
    var threadError: Boolean = false

    @JvmStatic
    fun init(config: Config) {
        this.config = config
        initTime = System.currentTimeMillis()
    }
}
