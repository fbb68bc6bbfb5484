package com.didi.flp.v3

import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager

const val VDR_THREAD_NAME = "VDRThread"

/** The one thread that talks to the dead-reckoning engine. */
fun vdrThreadDispatcher(): DLocationThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>(VDR_THREAD_NAME)
