/*
 * Checks Android runtime permissions and asks the system to grant them. The static helpers test
 * grant state against a given context, or against the application context from AppContextHolder
 * when none is given. Requests go through a headless CheckFragment that is attached once per
 * FragmentActivity under a fixed tag. The fragment keeps two pairs of SparseArrays keyed by
 * request code: one holds requests sent to the system and waiting for onRequestPermissionsResult.
 * The other holds requests to be re-checked in onStart after ForegroundMonitor reports a return to
 * the foreground.
 */
package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import androidx.annotation.Nullable
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import annotations.ConstructorOverloads
import annotations.Exposed
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.ForegroundMonitor
import com.didi.sdk.business.api.ForegroundStateApi
import com.didi.sdk.business.api.PermissionRequests.Callback
import com.didi.sdk.business.api.PermissionRequests.Request

class SystemPermissionChecker {

    companion object {

        @JvmStatic
        @ConstructorOverloads
        @Exposed
        fun isPermissionGranted(permissions: Array<String>): Boolean {
            // Passing null makes the single-permission check fall back to the application context.
            return areAllPermissionsGranted(null, permissions)
        }

        @JvmStatic
        @ConstructorOverloads
        @Exposed
        fun areAllPermissionsGranted(@Nullable context: Context? = null, permissions: Array<String>): Boolean {
            // Stops at the first permission that is not granted, and an empty array returns true.
            for (permission in permissions) {
                if (!isPermissionGranted(context, permission)) return false
            }
            return true
        }

        fun shouldShowRationale(activity: Activity, permission: String): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

        fun requestPermission(activity: FragmentActivity, permission: Request, callback: Callback?) {
            // This only queues the request and sends nothing to the system; the callback fires on
            // the first onStart after a foreground transition.
            CheckFragment.getOrAddFragment(activity).addPendingRequest(permission, callback)
        }

        @Throws(Exception::class)
        fun requestPermissionNow(activity: FragmentActivity, permission: Request, callback: Callback?) {
            // Stores the request and calls the system at once, so the answer arrives through
            // onRequestPermissionsResult.
            CheckFragment.getOrAddFragment(activity).handlePermissionRequest(permission, callback)
        }

        @JvmStatic
        @ConstructorOverloads
        @Exposed
        fun isPermissionGranted(permission: String): Boolean {
            return isPermissionGranted(null, permission)
        }

        @JvmStatic
        @ConstructorOverloads
        @Exposed
        fun isPermissionGranted(@Nullable context: Context? = null, permission: String): Boolean {
            val ctx = context ?: AppContextHolder.getInstance().appContext
            return ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    class CheckFragment : Fragment(), ForegroundStateApi.Listener {

        /**
         * Holds requests sent to the system; entries are removed when their result arrives,
         * whatever the outcome.
         */
        private val permissions = SparseArray<Request>()
        private val callbacks = SparseArray<Callback?>()

        /**
         * Holds requests re-checked once by onStart after the app returns to the foreground; the
         * two arrays share the same keys.
         */
        private val permissionsToCheckOnStart = SparseArray<Request>()
        private val callbacksToCheckOnStart = SparseArray<Callback?>()

        /**
         * Only a STATE_FOREGROUND event sets this flag, and onStart clears it, so the re-check
         * runs once for each return.
         */
        private var foregroundStateChangedFlag = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // This is paired with removeListener in onDestroy, so the monitor keeps no reference
            // to a destroyed fragment.
            ForegroundMonitor.getInstance().addListener(this)
        }

        override fun onDestroy() {
            ForegroundMonitor.getInstance().removeListener(this)
            BusinessTracker.getInstance().info(TAG, "onDestroy, unregisterForegroundStateChangeListener")
            super.onDestroy()
        }

        override fun onForegroundStateChanged(foregroundState: Int) {
            if (foregroundState == ForegroundStateApi.STATE_FOREGROUND) {
                foregroundStateChangedFlag = true
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int,
                                                permis: Array<out String>,
                                                grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)

            // A refusal of any requested permission decides the outcome; empty arrays return early
            // and leave the stored request in place.
            val permission = permis.getOrNull(0) ?: return

            // For example, grantResults [GRANTED, DENIED] yields DENIED, and [GRANTED, GRANTED]
            // yields GRANTED.
            val result = grantResults.firstOrNull { it != PackageManager.PERMISSION_GRANTED } ?: grantResults.getOrNull(0) ?: return

            val req = permissions.get(requestCode)

            // If no stored request matches this code, no callback runs, but the entries are still
            // cleared below.
            if (req != null && requestCode == req.requestCode) {
                val callback = callbacks.get(requestCode)
                if (result == PackageManager.PERMISSION_GRANTED) {
                    callback?.onGranted(req)

                    // A grant drops the matching start-check entry so onStart does not report it
                    // again. After a denial the entry stays, so a later foreground check can
                    // report a grant the user gives outside the dialog.
                    permissionsToCheckOnStart.remove(requestCode)
                    callbacksToCheckOnStart.remove(requestCode)
                } else {
                    PermissionRecorder.recordDenied(req)
                    callback?.onDenied(req)
                }
            }

            permissions.remove(requestCode)
            callbacks.remove(requestCode)
        }

        override fun onStart() {
            super.onStart()
            // Any onStart not preceded by a foreground event returns here without checking.
            if (!foregroundStateChangedFlag) {
                return
            }

            foregroundStateChangedFlag = false

            // Re-check the pending requests once the app is back in the foreground
            for (i in 0 until permissionsToCheckOnStart.size()) {
                val requestCode = permissionsToCheckOnStart.keyAt(i)
                val req = permissionsToCheckOnStart.valueAt(i);
                // The check uses the hosting activity as its context, so it needs the fragment to
                // be attached.
                if (areAllPermissionsGranted(requireActivity(), req.permissions)) {
                    callbacksToCheckOnStart.get(requestCode)?.onGranted(req)
                } else {
                    callbacksToCheckOnStart.get(requestCode)?.onDenied(req)
                }
            }

            // Clearing both arrays after one pass means each queued request is reported at most
            // once.
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }

        fun addPendingRequest(req: Request, callback: Callback?) {
            // SparseArray.append falls back to put for a key that already exists, so a repeated
            // request code replaces the earlier request and callback.
            permissionsToCheckOnStart.append(req.requestCode, req)
            callbacksToCheckOnStart.append(req.requestCode, callback)
        }

        private fun dispatchPermissionRequest( req: Request, callback: Callback?, pendingFromPage: Boolean = false) {
            // The request is stored before the system call so the result handler can find it by
            // its code.
            storeRequest(req, callback)
            requestPermissions( req.permissions, req.requestCode)
        }

        @Exposed
        fun handlePermissionRequest(permission: Request, callback: Callback?) {

            if (permission.permissions.size == 1) {
                when {
                    permission.permissions.contains(Manifest.permission.CAMERA) -> {
                        dispatchPermissionRequest(permission, callback)
                        return
                    }
                }
            }

            dispatchPermissionRequest(permission, callback)
        }

        private fun storeRequest(req: Request, callback: Callback?) {
            permissions.append(req.requestCode, req)
            callbacks.append(req.requestCode, callback)
        }

        // Opening the camera fails when access is not available
        private fun checkCameraAvailability(req: Request, callback: Callback?) {
            var camera: Camera? = null
            try {
                camera = Camera.open()
                // Any exception from opening the camera or writing its parameters back is reported
                // as a denial.
                val parameters = camera.parameters
                camera.parameters = parameters
                callback?.onGranted(req)
            } catch (e: Exception) {
                callback?.onDenied(req)
            } finally {
                // Release runs inside runCatching so a failure there cannot escape the finally
                // block.
                runCatching { camera?.release() }
            }
        }

        companion object {
            private const val TAG = "CheckFragment"

            /**
             * Reusing the fragment found by its tag keeps one set of pending requests per
             * activity.
             */
            fun getOrAddFragment(activity: FragmentActivity): CheckFragment {
                val manager = activity.supportFragmentManager
                var fragment = manager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                if (fragment == null) {
                    fragment = CheckFragment()
                    // Committing now makes the fragment findable at once, so a second call does
                    // not add a duplicate; allowing state loss lets the commit run after the
                    // activity has saved its state.
                    manager.beginTransaction().add(fragment, PERMISSION_FRAGMENT_TAG).commitNowAllowingStateLoss()
                }
                // The cast relies on this tag being used only for CheckFragment.
                return fragment as CheckFragment
            }

            private const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"
        }
    }
}
