/*
 * Holds a function, not a service, and calls it anew in every method, so a service that appears
 * later is used from then on. Each show method forwards its arguments as given and returns the
 * service's dialog, or null when the function gives null. When the function gives null, showToast
 * does nothing.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog

/**
 * The app's view service as the recorder sees it; with no service nothing is shown.
 */
class BizViewServiceDelegate(private val service: () -> BizViewService?) {

    fun createPermissionFloatCardView(activity: FragmentActivity): View? =
        service()?.createPermissionFloatCardView(activity)

    /**
     * goSettings is only passed on here; whether and when it runs is up to the service.
     */
    fun showMicPermisDeniedTipDialogBeforeGoOnline(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog? =
        service()?.showMicPermisDeniedTipDialogBeforeGoOnline(activity, scene, goSettings)

    fun showGoOnlineWithRecordCache(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog? =
        service()?.showGoOnlineWithRecordCache(activity, scene, goSettings)

    fun showServingTip(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog? =
        service()?.showServingTip(activity, scene, goSettings)

    fun showAIAssistantTip(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog? =
        service()?.showAIAssistantTip(activity, scene, goSettings)

    fun showDefaultScene(activity: FragmentActivity, scene: Int, goSettings: () -> Unit): BizDialog? =
        service()?.showDefaultScene(activity, scene, goSettings)

    fun showToast(msg: String) {
        service()?.showToast(msg)
    }
}
