/*
 * Builds executor settings from three sources: fixed defaults, a private SharedPreferences file,
 * and the experiment parameters of an Apollo toggle. saveToPrefs reads the Apollo values and
 * writes them into the same preferences file, so a later loadFromPrefs returns them without
 * contacting Apollo. Both loaders catch any exception and fall back to defaultConfig. Their
 * per-key fallbacks match defaultConfig's values.
 */
package app.executor

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo
import logging.Logger

object ExecutorConfigStore {


    /**
     * The same name is used both as the preferences file name and as the Apollo toggle name.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"

    /**
     * These are the stored preference keys. Apollo reuses only the strategy, trace and cpuCoreOpt
     * names and spells the rest in camelCase.
     */
    private const val KEY_STRATEGY = "strategy"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_IO_P = "io_priority"

    /**
     * Each call returns a new instance. A missing key in either loader yields the same field value
     * as this full fallback.
     */
    fun defaultConfig(): ExecutorConfig = ExecutorConfig(
        cpuCoreOpt = -1,
        ioMaxSize = 128,
        cpuCacheSize = 128,
        keepAliveTime = 15000,
        trace = false,
        cpuPriority = -1,
        ioPriority = -1,
        strategy = -1,
    )

    fun loadFromPrefs(context: Context): ExecutorConfig {
        try {
            val local = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            // A key that was never written returns its default. A key stored with another type
            // makes the getter throw ClassCastException, and the catch below then discards every
            // field for defaultConfig.
            val coreOpt = local.getInt(KEY_CPU_CORE_OPT, -1)
            val ioMaxSize = local.getInt(KEY_IO_MAX_SIZE, 128)
            val cpuCacheSize = local.getInt(KEY_CPU_CACHE_SIZE, 128)
            // saveToPrefs stores this field with putLong, so reading it with getLong matches the
            // stored type.
            val keepAliveTime = local.getLong(KEY_KEEP_ALIVE_TIME, 15000L)
            val trace = local.getBoolean(KEY_TRACE, false)
            val cpuPriority = local.getInt(KEY_CPU_P, -1)
            val ioPriority = local.getInt(KEY_IO_P, -1)
            val strategy = local.getInt(KEY_STRATEGY, -1)

            val config = ExecutorConfig(
                cpuCoreOpt = coreOpt,
                ioMaxSize = ioMaxSize,
                cpuCacheSize = cpuCacheSize,
                keepAliveTime = keepAliveTime,
                trace = trace,
                cpuPriority = cpuPriority,
                ioPriority = ioPriority,
                strategy = strategy,
            )

            Logger.info("readFromSp: $config")
            return config

        } catch (e: Exception) {
            Logger.error("getConfigSP failed ${e.message}")
            return defaultConfig()
        }
    }

    fun loadFromApollo(): ExecutorConfig {
        return try {
            val apolloToggle = Apollo.getToggle(SP_CONFIG_NAME)
            // When the toggle is not allowed, every field takes its default, whatever parameters
            // the experiment carries.
            if (apolloToggle.allow()) {
                val experiment = apolloToggle.experiment

                // Apollo parameters use camelCase keys, unlike the local sp keys
                val coreOpt = experiment.getParam(KEY_CPU_CORE_OPT, -1)
                val ioMaxSize = experiment.getParam("ioMaxSize", 128)
                val cpuCacheSize = experiment.getParam("cpuCacheSize", 128)
                val keepAliveTime = experiment.getParam("keepAliveTime", 15000L)
                // Apollo supplies trace as an int. Any nonzero value, for example 2, becomes true,
                // and 0 or a missing key becomes false.
                val trace = experiment.getParam(KEY_TRACE, 0).let { it != 0 }
                val cpuPriority = experiment.getParam("cpuPriority", -1)
                val ioPriority = experiment.getParam("ioPriority", -1)
                val strategy = experiment.getParam(KEY_STRATEGY, -1)

                val newConfig = ExecutorConfig(
                    cpuCoreOpt = coreOpt,
                    ioMaxSize = ioMaxSize,
                    cpuCacheSize = cpuCacheSize,
                    keepAliveTime = keepAliveTime,
                    trace = trace,
                    cpuPriority = cpuPriority,
                    ioPriority = ioPriority,
                    strategy = strategy,
                )

                return newConfig
            } else {
                defaultConfig()
            }
        } catch (e: Exception) {
            Logger.error("Apollo getConfig error: ${e.message}")
            defaultConfig()
        }
    }


    /**
     * writeConfig to local sp
     */
    fun saveToPrefs(context: Context) {
        // Saving always goes through loadFromApollo. If the toggle is off or Apollo throws,
        // defaults overwrite any values stored earlier.
        val config = loadFromApollo()
        Logger.info("save to sp : $config")
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // An immediate loadFromPrefs therefore sees the new values.
        context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            .edit().also {
                it.putInt(KEY_CPU_CORE_OPT, config.cpuCoreOpt)
                it.putInt(KEY_IO_MAX_SIZE, config.ioMaxSize)
                it.putInt(KEY_CPU_CACHE_SIZE, config.cpuCacheSize)
                it.putLong(KEY_KEEP_ALIVE_TIME, config.keepAliveTime)
                it.putBoolean(KEY_TRACE, config.trace)
                it.putInt(KEY_CPU_P, config.cpuPriority)
                it.putInt(KEY_IO_P, config.ioPriority)
                it.putInt(KEY_STRATEGY, config.strategy)
            }.apply()
    }

}
