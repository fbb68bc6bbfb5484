/*
 * Exposes one lazily created Logger that hands all logging to a default tag logger and checks a
 * configuration before applying it.
 */
package com.didi.sdk.foundation.logger

import annotations.Exposed
import com.didi.sdk.business.api.LogConfig
import java.util.Objects

// Every LoggerApi call is forwarded to the wrapped logger.
internal class Logger private constructor(private val slave: LoggerApi = DefaultTagLogger()) : LoggerApi by slave {

    fun configure(config: LogConfig) {
        // Throws NullPointerException when the context is missing, so applyConfig never sees a
        // config without one.
        Objects.requireNonNull(config.context, "The context of logger shouldn't be null.")
        applyConfig(config)
    }

    companion object {

        @JvmStatic
        @get:Exposed
        val instance: Logger
            get() = SingletonHolder.defaultLogger
    }

    private object SingletonHolder {
        /**
         * Built on first read of instance, when the holder object is first initialized.
         */
        val defaultLogger = Logger()
    }
}
