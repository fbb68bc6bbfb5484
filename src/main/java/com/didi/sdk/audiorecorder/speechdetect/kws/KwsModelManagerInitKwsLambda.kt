/*
 * Callback that only logs, under the [KWS] tag, a successful local cache restore.
 */
package com.didi.sdk.audiorecorder.speechdetect.kws

import logging.LogUtil

internal object KwsModelManagerInitKwsLambda : () -> Unit {

  override fun invoke() {
    LogUtil.info("[KWS]", "kws local cache restore succeed")
  }
}
