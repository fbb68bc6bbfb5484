/*
 * Checks SystemPermissionChecker's permission queries against the app context. It also checks the
 * answers given to requests shown at once through a shared check fragment, and to requests held
 * until the app comes back to the screen. The callback records each answer as "granted" or
 * "denied" with the request code, so events shows both the outcome and the request it belongs to.
 * Denials are also counted per permission in the permission_denials preferences.
 */
package com.didi.sdk.foundation.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionRequests.Callback
import com.didi.sdk.business.api.PermissionRequests.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemPermissionCheckerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val callback = object : Callback {
        override fun onGranted(request: Request) { events.add("granted ${request.requestCode}") }
        override fun onDenied(request: Request) { events.add("denied ${request.requestCode}") }
    }

    @Test
    fun checksPermissionsOfTheAppContext() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(SystemPermissionChecker.isPermissionGranted(Manifest.permission.CAMERA))
        // An array is granted only if each permission in it is. RECORD_AUDIO is denied here, so
        // the pair fails.
        assertFalse(SystemPermissionChecker.isPermissionGranted(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)))
        // no permission asked: all granted
        assertTrue(SystemPermissionChecker.areAllPermissionsGranted(null, arrayOf()))
    }

    @Test
    fun answersARequestShownNowAndRecordsADenial() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // requestPermissionNow opens the system dialog at once, which shows up as the activity's
        // last requested permission.
        SystemPermissionChecker.requestPermissionNow(activity, Request(7, Manifest.permission.CAMERA), callback)
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])

        // Answers are fed straight into the fragment by request code, without the system dialog.
        val fragment = SystemPermissionChecker.CheckFragment.getOrAddFragment(activity)
        // one fragment for all requests of the screen
        assertSame(fragment, SystemPermissionChecker.CheckFragment.getOrAddFragment(activity))
        fragment.onRequestPermissionsResult(7, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // a second answer to the same request is not passed on
        fragment.onRequestPermissionsResult(7, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        SystemPermissionChecker.requestPermissionNow(activity, Request(8, Manifest.permission.CAMERA), callback)
        fragment.onRequestPermissionsResult(8, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // one of two permissions refused: denied
        SystemPermissionChecker.requestPermissionNow(activity, Request(9, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), callback)
        fragment.onRequestPermissionsResult(9, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        // The second answer to 7 left no entry, so the list has one line per request.
        assertEquals(listOf("denied 7", "granted 8", "denied 9"), events)

        val denials = app.getSharedPreferences("permission_denials", Context.MODE_PRIVATE)
        // Requests 7 and 9, both naming CAMERA, ended denied in the run above, and the CAMERA
        // count is 2 with a nonzero time stored.
        assertEquals(2, denials.getInt("${Manifest.permission.CAMERA}.count", 0))
        assertTrue(denials.getLong("${Manifest.permission.CAMERA}.time", 0) > 0)
    }

    @Test
    fun queuedRequestIsAnsweredWhenTheAppComesBack() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        SystemPermissionChecker.requestPermission(activity, Request(3, Manifest.permission.ACCESS_FINE_LOCATION), callback)
        // no dialog, no answer yet
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        controller.pause().stop()
        // The permission is granted while the screen is stopped, so the restart answers the held
        // request from the current state without any dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller.restart()
        assertEquals(listOf("granted 3"), events)
        // answered once only
        controller.stop().restart()
        assertEquals(listOf("granted 3"), events)
    }
}
