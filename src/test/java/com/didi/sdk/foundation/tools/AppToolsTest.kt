/*
 * Checks AppTools and ExtFunctionUtil against the running app: the launcher and start page
 * classes, service lookup by name, activity tracking and foreground state, a dialog built from
 * DialogInfo, and resource and layout helpers. Screens are real activities built with Robolectric.
 * Dialogs are shown through the activity's fragment manager, and the main looper is idled before
 * they are read.
 */
package com.didi.sdk.foundation.tools

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ListenerHost
import com.peltelin.driver.home.MainActivity
import com.peltelin.driver.launcher.LauncherActivity
import com.peltelin.driver.startpage.StartActivity
import driver.business.DriverActivityRouter
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppToolsTest {

    @Test
    fun appToolsReadTheRunningApp() {
        // The outer launcher page and the inner start page are different classes.
        assertEquals(LauncherActivity::class.java, AppTools.launcherPageClass())
        assertEquals(StartActivity::class.java, AppTools.innerLauncherPageClass())
        assertTrue(AppTools.namedService("ActivityRouter") is DriverActivityRouter)
        // An unknown service name gives null rather than an exception.
        assertNull(AppTools.namedService("NoSuchService"))
    }

    @Test
    fun currentActivityAndForegroundFollowTheScreens() {
        val states = mutableListOf<Boolean>()
        // The listener records each foreground change: one true when MainActivity resumes and one
        // false once it is torn down.
        AppTools.addListener(ListenerHost.Listener { states.add(it) })
        // without a screen there is nothing to bring to the front
        AppUtil.bringTopActivityToFront()
        // The failed bring-to-front shows only in the app log file under filesDir.
        assertTrue(File(RuntimeEnvironment.getApplication().filesDir, "logs/app.log").readText()
            .contains("bringActivityToFront fail"))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertSame(controller.get(), AppTools.currentActivity())
        assertSame(controller.get(), AppTools.topFragmentActivity())
        // Taking the activity through pause, stop and destroy clears currentActivity.
        controller.pause().stop().destroy()
        assertNull(AppTools.currentActivity())
        assertEquals(listOf(true, false), states)
    }

    @Test
    fun createDialogShowsTheInfo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val info = DialogServiceProvider.DialogInfo().apply {
            title = "Update"
            content = "A new version is out"
            // The only button is shown as the dialog's positive button.
            button = listOf(DialogServiceProvider.DialogInfo.DialogButtonInfo().apply { text = "Later" })
        }
        val fragment = AppTools.createDialog(activity, info)
        fragment.show(activity.supportFragmentManager, "info")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = fragment.dialog as AlertDialog
        assertEquals("Update", shadowOf(dialog).title)
        assertEquals("A new version is out", shadowOf(dialog).message)
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
    }

    @Test
    fun extFunctionsReadResourcesAndInflate() = with(ExtFunctionUtil()) {
        assertEquals("Peltelin Driver", com.peltelin.driver.R.string.app_name.getString())
        // Resource id 0 gives an empty string.
        assertEquals("", 0.getString())
        // A string that cannot be parsed as a colour falls back to the given default.
        assertEquals(7, "bad".parseColor(7))
        val view = com.didi.sdk.base.privatelib.R.layout.v_unified_popup_bottom.inflateView()
        assertTrue(view.findViewById<android.view.View>(com.didi.sdk.base.privatelib.R.id.tv_dialog_confirm) != null)
    }
}
