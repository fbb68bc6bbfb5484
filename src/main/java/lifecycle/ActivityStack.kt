package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Counts the app's started screens and tells the listeners when the app comes to the foreground
 * (the first screen starts) or goes to the background (the last one stops).
 */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<ActivityListener.Callback>()
    private var started = 0

    /** Counts from the app's start. */
    fun init(app: Application) {
        started = 0
        app.registerActivityLifecycleCallbacks(this)
    }

    fun addListener(listener: ActivityListener.Callback) {
        listeners.add(listener)
    }

    fun removeListener(listener: ActivityListener.Callback) {
        listeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) listeners.forEach { it.onForeground(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) listeners.forEach { it.onBackground(activity) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val INSTANCE = ActivityStack()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
