/*
 * Invoked as a plain function, it writes the registered flag from a home index response into the
 * status store.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.BusinessInfoProvider
import com.didi.sdk.business.core.home.model.HomeDIndexResponse

internal class RegisteredStatusAction(val data: HomeDIndexResponse.Data?) : () -> Unit {
    override fun invoke() {
        BusinessInfoProvider.statusStore().edit().apply {
            // Only regStatus exactly 1 counts; null data, driverInfo or regStatus stores false.
            isRegistered = this@RegisteredStatusAction.data?.driverInfo?.regStatus == 1
        }
    }

}
