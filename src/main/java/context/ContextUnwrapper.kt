package context

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/**
 * @return the base context of a non-activity theme wrapper, otherwise this context
 */
fun Context.unwrap() = when {
    // Checked first because an Activity is itself an android.view.ContextThemeWrapper and would
    // otherwise be unwrapped.
    this is Activity -> this
    this is ContextThemeWrapper -> baseContext
    this is android.view.ContextThemeWrapper -> baseContext
    else -> this
}
