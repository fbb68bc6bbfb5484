/*
 * A zero-argument function that calls FaceVerifyService.getInstance() anew each time it is
 * invoked.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.FaceVerifyService

internal object FaceVerifyServiceProvider : () -> FaceVerifyService {
    override fun invoke(): FaceVerifyService = FaceVerifyService.getInstance()
}
