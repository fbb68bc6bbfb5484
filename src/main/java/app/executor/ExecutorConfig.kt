package app.executor

/**
 * The shared executors' settings (see ExecutorConfigStore). -1 means "the executors' own choice".
 */
data class ExecutorConfig(
    val cpuCoreOpt: Int,
    val ioMaxSize: Int,
    val cpuCacheSize: Int,
    val keepAliveTime: Long,
    val trace: Boolean,
    val cpuPriority: Int,
    val ioPriority: Int,
    val strategy: Int,
)
