/*
 * Wraps lambdas, Runnables and Callables into JobTask or CallableTask via extension functions, and
 * defines executor type codes, trace session codes and a helper that swaps negative numbers for a
 * default.
 */
package com.didi.sdk.the_one_executors

import executor.CallableTask
import executor.JobTask
import java.util.concurrent.Callable

const val TAG = "TheOneExecutors"

fun (() -> Unit).toJob(): JobTask {
    return JobTask(this)
}

fun <T> (() -> T).toCall(): CallableTask<T> {
    return CallableTask(this)
}

fun Runnable.toJob(): JobTask {
    return JobTask(this)
}

fun <T> Callable<T>.toCall(): CallableTask<T> {
    return CallableTask(this)
}

const val TYPE_CPU = 1
const val TYPE_IO = 2
const val TYPE_BACKUP = 3

const val TRACE_SESSION_ADD = 1
const val TRACE_SESSION_START = 1 shl 1
/**
 * Infix calls evaluate left to right, so this is (1 shl 1) or 1 = 3, giving codes 1, 2, 3.
 */
const val TRACE_SESSION_END = 1 shl 1 or 1

/**
 * Only negatives are replaced, so zero is kept: -5.safeNumLargeThan0(10) gives 10, 0 gives 0.
 */
fun Int.safeNumLargeThan0(default: Int): Int {
    return selectIf({ it < 0 }, default)
}

fun Long.safeNumLargeThan0(default: Long): Long {
    return selectIf({ it < 0 }, default)
}

fun Int.selectIf(pre: (n: Int) -> Boolean, default: Int): Int {
    return if (pre(this)) {
        default
    } else this
}

fun Long.selectIf(pre: (n: Long) -> Boolean, default: Long): Long {
    return if (pre(this)) {
        default
    } else this
}
