/*
 * Checks the texts PermissionNames gives for permission tips, and how PermissionOverlay shows and
 * hides its explanation view over an activity. overlays looks through the direct children of the
 * decor view for any that hold a permission_name text, so its size is the number of overlays
 * attached. The overlay test shows a permission, replaces it, hides it, then makes two calls that
 * must add nothing.
 */
package com.didi.sdk.foundation.permission

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import app.permission.overlay.PermissionOverlay
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.keyreport.permission.Permisssion
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionNamesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun namesGiveTheTipTextsOfTheAppsSet() {
        // no AB test: the HH texts
        assertEquals(app.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off), PermissionNames.permissionTitle())
        // texts that name the app
        val appName = AppInfoHolder.getInstance().appName
        // The string resource is formatted with the app name from AppInfoHolder as its argument.
        assertEquals(app.getString(R.string.hh_loc_background_permission_tips_card_content, appName), PermissionNames.cameraMessage())
    }

    private fun overlays(activity: Activity) = (activity.window.decorView as ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.permission_name) != null }
    }

    @Test
    fun overlayExplainsThePermissionAndHides() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionOverlay.showPermission(activity, Permisssion.CAMERA)
        var shown = overlays(activity)
        assertEquals(1, shown.size)
        // showPermission with CAMERA fills the name and description from the map_permission_camera
        // strings.
        assertEquals(app.getString(R.string.map_permission_camera_title), shown[0].findViewById<TextView>(R.id.permission_name).text)
        assertEquals(app.getString(R.string.map_permission_camera_desc), shown[0].findViewById<TextView>(R.id.permission_desc).text)
        // a second overlay takes the first one's place
        PermissionOverlay.show(activity, "Location", "Used for orders")
        shown = overlays(activity)
        assertEquals(1, shown.size)
        assertEquals("Used for orders", shown[0].findViewById<TextView>(R.id.permission_desc).text.toString())
        PermissionOverlay.hide()
        // hide takes the overlay out of the decor view, since overlays counts every attached child
        // whatever its visibility.
        assertEquals(0, overlays(activity).size)
        // without a text nothing is shown; without an Activity nothing happens
        PermissionOverlay.show(activity, "Location", "")
        PermissionOverlay.show(app, "Location", "Used for orders")
        assertEquals(0, overlays(activity).size)
    }
}
