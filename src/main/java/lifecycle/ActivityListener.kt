package lifecycle

import android.app.Activity

/**
 * Hears the app come to the foreground and go to the background.
 */
class ActivityListener {
    interface Callback {
        fun onForeground(activity: Activity?)

        fun onBackground(activity: Activity?)
    }
}
