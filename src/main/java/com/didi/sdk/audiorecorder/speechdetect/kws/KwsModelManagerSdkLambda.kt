/*
 * Each call constructs and returns a new, separate Spot with no arguments.
 */
package com.didi.sdk.audiorecorder.speechdetect.kws

import cn.org.wenet.wekws.Spot

internal object KwsModelManagerSdkLambda : () -> Spot {

  override fun invoke(): Spot {
    return Spot()
  }
}
