/*
 * Supplies the views the audio recorder shows about microphone permission: a padded white card,
 * one tip dialog per scene, and short toasts. Each scene method only picks a message string.
 * showTip builds the dialog, whose positive button runs the recorder's goSettings callback. It
 * returns a BizDialog handle through which the caller closes the dialog later.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.peltelin.driver.R

/**
 * The app's dialogs, card and toasts for the microphone permission.
 */
class AudioRecordViewService(private val context: Context) : BizViewService {

    override fun createPermissionFloatCardView(activity: FragmentActivity): View =
        TextView(activity).apply {
            setText(R.string.audio_mic_permission_card)
            setBackgroundColor(Color.WHITE)
            // This converts 16 dp to pixels: on a screen of density 2.0 it gives 32 px, and on 1.5
            // it gives 24 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    override fun showMicPermisDeniedTipDialogBeforeGoOnline(activity: FragmentActivity, scene: Int, goSettings: () -> Unit) =
        showTip(activity, R.string.audio_mic_denied_before_online, goSettings)

    override fun showGoOnlineWithRecordCache(activity: FragmentActivity, scene: Int, goSettings: () -> Unit) =
        showTip(activity, R.string.audio_mic_denied_online, goSettings)

    override fun showServingTip(activity: FragmentActivity, scene: Int, goSettings: () -> Unit) =
        showTip(activity, R.string.audio_mic_denied_serving, goSettings)

    override fun showAIAssistantTip(activity: FragmentActivity, scene: Int, goSettings: () -> Unit) =
        showTip(activity, R.string.audio_mic_denied_ai_assistant, goSettings)

    override fun showDefaultScene(activity: FragmentActivity, scene: Int, goSettings: () -> Unit) =
        showTip(activity, R.string.audio_mic_denied_default, goSettings)

    override fun showToast(msg: String) {
        // This uses the context given at construction, which AudioRecorderInitHelper sets to the
        // application, so no live page is needed.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    private fun showTip(activity: FragmentActivity, @StringRes message: Int, goSettings: () -> Unit): BizDialog? {
        // No dialog is shown on a page that is finishing; the caller gets null instead of a
        // handle.
        if (activity.isFinishing) return null
        // The negative button has no listener; AlertDialog closes itself when either button is
        // tapped.
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.audio_go_settings) { _, _ -> goSettings() }
            .setNegativeButton(R.string.audio_cancel, null)
            .show()
        return object : BizDialog {
            override fun dismiss() {
                // the page may be gone by now, and with it the dialog's window
                if (dialog.isShowing) runCatching { dialog.dismiss() }
            }
        }
    }
}
