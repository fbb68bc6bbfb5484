package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordLogger
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * A fragment with no view, added to a page to ask for the microphone permission (with an
 * explanation card on top while the system asks), or to watch for the permission when the driver
 * comes back from the settings page.
 */
internal class MicPermissionCheckFragment : Fragment() {

    private var scene = 0
    private var callback: MicPermissionCheckCallback? = null
    private var floatView: View? = null
    private var observeLogger: AudioRecordLogger? = null
    private var leftPage = false

    @Deprecated("the fragment library's permission call of this era")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        removeFloatView()
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        report(granted)
    }

    override fun onPause() {
        super.onPause()
        if (observeLogger != null) leftPage = true
    }

    override fun onResume() {
        super.onResume()
        val logger = observeLogger ?: return
        if (!leftPage) return
        val granted = queryMicPermission(requireContext())
        logger.log("MicPermissionCheckFragment -> back on the page (scene $scene), microphone permission: $granted")
        report(granted)
    }

    private fun report(granted: Boolean) {
        val target = callback
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (granted) target?.onPermissionGranted() else target?.onPermissionDenied()
    }

    private fun showFloatView(view: View?) {
        val root = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        view ?: return
        floatView = view
        root.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    private fun removeFloatView() {
        floatView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        floatView = null
    }

    companion object {
        private const val REQUEST_CODE = 0x3a1
        private const val TAG = "MicPermissionCheckFragment"

        fun queryMicPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        /**
         * Asks the system for the permission from [activity]; the card made by [floatView] stays on
         * top until the answer. An already granted permission is reported at once.
         */
        @Suppress("DEPRECATION")
        fun requestMicPermission(scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback, floatView: () -> View?) {
            if (queryMicPermission(activity)) {
                callback.onPermissionGranted()
                return
            }
            val fragment = add(scene, activity, callback)
            fragment.showFloatView(floatView())
            fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
        }

        /**
         * Reports the permission to [callback] once the driver leaves [activity] (for the settings
         * page) and comes back.
         */
        fun observeMicPermission(scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback, logger: AudioRecordLogger) {
            add(scene, activity, callback).observeLogger = logger
        }

        private fun add(scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback): MicPermissionCheckFragment {
            val fragment = MicPermissionCheckFragment()
            fragment.scene = scene
            fragment.callback = callback
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            return fragment
        }
    }
}
