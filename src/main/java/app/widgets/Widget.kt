package app.widgets

import android.view.View

/**
 * A piece of screen that a WidgetFactory builds.
 */
interface Widget {
    val view: View
}
