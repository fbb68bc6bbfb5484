package com.didi.sdk.tools.utils

import android.os.CountDownTimer

/**
 * A countdown on the creating thread's looper: onTick every interval, onFinish at the end (both
 * in milliseconds).
 */
abstract class TickTimer(millisInFuture: Long, intervalMs: Long) : CountDownTimer(millisInFuture, intervalMs)
