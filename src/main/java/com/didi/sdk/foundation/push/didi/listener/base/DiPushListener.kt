package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener

/**
 * A listener of the push channel: it receives the messages of the type that its key names.
 */
interface DiPushListener : PushReceiveListener<ByteArrayPushResponse>, PushKey
