/*
 * A zero-argument function that calls Location.getInstance() each time it is invoked.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.Location

internal object LocationProvider : () -> Location {
    override fun invoke(): Location = Location.getInstance()
}
