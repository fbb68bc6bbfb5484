package com.didichuxing.bigdata.dp.locsdk.common.utils

/** A named worker thread that can be stopped. */
interface IThreadDispatcher {
    fun stop()
}
