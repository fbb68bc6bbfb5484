package com.didi.speech.res.store

/** A TTS resource: where its file lies ("" before its download) and its MD5. */
data class TTSRes(val type: String, val path: String, val md5: String?)
