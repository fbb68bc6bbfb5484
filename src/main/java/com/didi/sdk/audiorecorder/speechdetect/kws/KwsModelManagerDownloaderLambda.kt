/*
 * Factory function that builds a fresh KwsModelFileDownloader from the stored Context on every
 * invocation.
 */
package com.didi.sdk.audiorecorder.speechdetect.kws

import android.content.Context

internal class KwsModelManagerDownloaderLambda(private val context: Context) :
  () -> KwsModelFileDownloader {

  override fun invoke(): KwsModelFileDownloader {
    return KwsModelFileDownloader(context)
  }
}
