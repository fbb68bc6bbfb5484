/*
 * Creates a Widget from an Android Context and a dimEnable flag.
 */
package app.widgets

import android.content.Context

interface WidgetFactory {
    fun createWidget(context: Context, dimEnable: Boolean): Widget
}
