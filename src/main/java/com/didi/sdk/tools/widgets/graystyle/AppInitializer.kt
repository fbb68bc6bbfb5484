/*
 * Declares a hook that receives the Application to perform startup setup.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface AppInitializer {
    fun init(app: Application)
}
