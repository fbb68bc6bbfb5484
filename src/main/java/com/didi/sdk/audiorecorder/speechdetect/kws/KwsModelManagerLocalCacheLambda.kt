/*
 * Factory function that builds a fresh KwsModelFileCache from the stored Context on every
 * invocation.
 */
package com.didi.sdk.audiorecorder.speechdetect.kws

import android.content.Context

internal class KwsModelManagerLocalCacheLambda(private val context: Context) :
  () -> KwsModelFileCache {

  override fun invoke(): KwsModelFileCache {
    return KwsModelFileCache(context)
  }
}
