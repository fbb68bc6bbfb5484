/*
 * A zero-argument function returning KvStorage.getInstance(), fetched on every invocation, not
 * cached here.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.KvStorage

internal object KvStorageProvider : () -> KvStorage {
    override fun invoke(): KvStorage = KvStorage.getInstance()
}
