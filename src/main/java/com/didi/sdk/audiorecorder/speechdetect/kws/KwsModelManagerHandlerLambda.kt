/*
 * Each call returns a new Handler tied to the main thread's looper.
 */
package com.didi.sdk.audiorecorder.speechdetect.kws

import android.os.Handler
import android.os.Looper

internal object KwsModelManagerHandlerLambda : () -> Handler {

  override fun invoke(): Handler {
    return Handler(Looper.getMainLooper())
  }
}
