/*
 * A zero-argument function returning Toast.getInstance(), fetched anew each time it runs.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.Toast

internal object ToastServiceProvider : () -> Toast {
    override fun invoke(): Toast = Toast.getInstance()
}
