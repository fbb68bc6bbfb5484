package com.didi.speech.res.store

/** A voice-assistant resource: where its file lies ("" before its download) and its MD5. */
data class AssistantRes(val type: String, val path: String, val md5: String?)
