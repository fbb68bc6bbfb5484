/*
 * Callback interface reporting a change in offline state as a boolean.
 */
package app.push

import api.DriverApiAnnotation

@DriverApiAnnotation
interface ConnectionListener {
    fun onOfflineChanged(offline: Boolean)
}
