package app.executor

import android.content.Context
import com.didi.sdk.tools.utils.Schedulers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExecutorConfigStoreTest {

    @Test
    fun configComesFromPrefsElseDefaults() {
        val context = RuntimeEnvironment.getApplication()
        // the start saves the remote config on the worker: wait for it
        Schedulers.worker.submit {}.get()
        val defaults = ExecutorConfigStore.defaultConfig()
        // no toggle server: the remote config is the default one, and that is what was saved
        assertEquals(defaults, ExecutorConfigStore.loadFromApollo())
        assertEquals(defaults, ExecutorConfigStore.loadFromPrefs(context))

        val prefs = context.getSharedPreferences(ExecutorConfigStore.SP_CONFIG_NAME, Context.MODE_PRIVATE)
        prefs.edit().putInt("io_max_size", 64).putLong("keep_alive_time", 3000L).putBoolean("trace", true).commit()
        assertEquals(defaults.copy(ioMaxSize = 64, keepAliveTime = 3000L, trace = true),
            ExecutorConfigStore.loadFromPrefs(context))

        // a value of the wrong type drops every field to the defaults
        prefs.edit().putString("cpuCoreOpt", "x").commit()
        assertEquals(defaults, ExecutorConfigStore.loadFromPrefs(context))
    }
}
