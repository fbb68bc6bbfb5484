/*
 * Tracks the audio recorder's microphone permission and shows a tip dialog for the current scene
 * when the permission is denied. At construction the checker registers itself for online, login,
 * recording, recording-error and order events. Those events either run a check at once or start
 * and stop a repeating 10-second poll posted through Schedulers. Each check resolves a
 * FragmentActivity, queries the permission and sends the result through a fresh
 * CheckCallbackDelegate. The delegate always forwards the result to the caller's callback, but it
 * replaces the tip dialog and broadcasts the state only when the shared cached state changes or
 * the call is forced.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene.Companion.JS_CALL
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene.Companion.SCENE_AI_ASSISTANT
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene.Companion.SCENE_BEFORE_START_OFF
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene.Companion.SCENE_DEFAULT
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene.Companion.SCENE_LISTENING_ORDER
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene.Companion.SCENE_ORDER_SERVING
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene.Companion.SCENE_TRIP_END
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.SdkUtils
import java.lang.ref.SoftReference

/**
 * 检测麦克风权限
 */
internal class MicPermissionChecker(
    private val _acquireTopActivity: () -> FragmentActivity?,
    private val _passportManager: BizPassportManagerDelegate,
    private val _onlineStateManager: BizOnlineStateManagerDelegate,
    private val _orderServingManager: BizOrderServingManagerDelegate,
    private val _bizViewService: BizViewServiceDelegate,
) : OnlineStateChangedListener, LoginStateChangedListener,
    AudioRecordStateListener, AudioRecordErrorListener,
    OrderOrStateChangedListener {

    companion object {

        /**
         * Poll delay in milliseconds: 10 * 1000 = 10 000, so 10 seconds. It is used both for the
         * first run after polling starts and for each time the poll reschedules itself.
         */
        private const val PERMISSION_CHECK_INTERVAL = 10 * 1000L

        /**
         * 判断录音启动失败需要做麦克风权限处理的
         */
        private val ERROR_CODE_OF_START_RECORD = arrayOf(AudioRecordService.ERROR_NO_PERMISSION, AudioRecordService.ERROR_INIT_FAILED, AudioRecordService.ERROR_START_FAILED, AudioRecordService.ERROR_READ_FAILED, AudioRecordService.ERROR_FILE)

        /**
         * Values for CheckCallbackDelegate.curGrantState. UNKNOWN is the starting value, so the
         * first check result always differs from it and always produces a dialog update and a
         * broadcast.
         */
        const val PERMISSION_STATE_UNKNOWN = 0
        const val PERMISSION_STATE_GRANTED = 1
        const val PERMISSION_STATE_DENIED = 2

        /**
         * Every log line goes through the shared audioRecordLogger with a fixed class prefix, so
         * this class's messages can be filtered together.
         */
        fun logMessage(msg: String, throwable: Throwable? = null) {
            AudioRecordBizHolder.audioRecordLogger.logi("MicPermissionChecker -> $msg", throwable)
        }

        /**
         * Labels for external scenes, used only in log text. Any value not listed, including an
         * unrecognised scene, is logged with the generic unknown label.
         */
        private fun getSceneName(@MicPermissionCheckScene scene: Int): String = when (scene) {
            SCENE_DEFAULT -> "默认场景"
            SCENE_BEFORE_START_OFF -> "出车前拦截场景"
            SCENE_LISTENING_ORDER -> "听单中场景（无订单服务）"
            SCENE_ORDER_SERVING -> "订单服务中场景"
            SCENE_TRIP_END -> "行程结束场景"
            JS_CALL -> "H5调用场景"
            SCENE_AI_ASSISTANT -> "AI助手语音输入场景"
            else -> "未知场景"
        }

        /**
         * Labels for scenes after mapping. Only four scenes are listed, so SCENE_DEFAULT, which
         * mapping leaves unchanged, is logged with the unknown-mapping label.
         */
        internal fun getInternalSceneName(@InternalMicPermisCheckScene scene: Int) = when (scene) {
            SCENE_BEFORE_START_OFF -> "出车前拦截映射场景"
            SCENE_LISTENING_ORDER -> "听单中映射场景（无订单服务）"
            SCENE_ORDER_SERVING -> "订单服务中映射场景"
            SCENE_AI_ASSISTANT -> "AI助手语音输入映射场景"
            else -> "未知映射场景"
        }

        /**
         * Opens this app's system settings page through SdkUtils. The lambda builds the localized
         * go-to-settings hint and passes it to showToast; SdkUtils decides whether and when that
         * lambda runs.
         */
        @JvmStatic
        fun gotoMicPermissionSettings(context: Context, showToast: (String) -> Unit) {
            SdkUtils.openAppSettings(context) {
                showToast(context.getString(R.string.hh_mic_permission_tips_go_settings))
            }
        }

    }

    /**
     * Marker annotation that tags Int parameters and returns holding scenes after mapping, as
     * opposed to the external MicPermissionCheckScene values.
     */
    annotation class InternalMicPermisCheckScene

    /**
     * A single lazily created Runnable is reused for every post, because removeCallbacks in
     * stopPermissionPolling matches by instance. A new Runnable per post could not be removed.
     */
    private val checkTask: Runnable by lazy { Runnable { pollPermissionState() } }

    /**
     * Registration happens in init, so the checker receives events from the shared dispatcher as
     * soon as it is constructed, with no separate start call.
     */
    init {
        AudioRecordBizHolder.bizEventListenerDispatcher.apply {
            addOnlineStateChangedListener(this@MicPermissionChecker)
            addLoginStateChangedListener(this@MicPermissionChecker)
            addAudioRecordStateListener(this@MicPermissionChecker)
            addAudioRecordErrorListener(this@MicPermissionChecker)
            addOrderOrStateChangedListener(this@MicPermissionChecker)
        }
    }

    /**
     * Going online runs a forced check when the change was manual or no order is being served.
     * Forced means the dialog and broadcast happen even if the cached state is unchanged. Polling
     * starts in either case.
     */
    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        logMessage("${if (triggeredBySetOnline) "手动" else "自动"}${if (isOnline) "出车" else "收车"}成功")
        if (isOnline) {
            if (triggeredBySetOnline || !_orderServingManager.hasOrderServing()) {
                checkMicPermission(
                    scene = SCENE_LISTENING_ORDER,
                    activity = _acquireTopActivity(),
                    callback = null,
                    forceNotify = true
                )
            }
            startPermissionPolling()
        } else {  //收车成功
            // Going offline stops polling only if no order is being served and there is no record
            // cache; otherwise the poll keeps running.
            if (!_orderServingManager.hasOrderServing() && !_onlineStateManager.hasRecordCache()) {
                stopPermissionPolling()
            }
        }
    }

    /**
     * Login with a record cache runs a non-forced check and starts polling. Logout, or login
     * without a cache, stops polling.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        val hasRecordCache = _onlineStateManager.hasRecordCache()
        logMessage("账户${if (isLogin) "已登录" else "已退登"}(${if (hasRecordCache) "有录音缓存/已出车" else "无录音缓存/已收车"})")
        if (isLogin && hasRecordCache) {
            checkMicPermission(
                scene = SCENE_LISTENING_ORDER,
                activity = _acquireTopActivity(),
                callback = null,
                forceNotify = false
            )
            startPermissionPolling()
        } else {
            stopPermissionPolling()
        }
    }

    /**
     * Pause stops polling only when there is no record cache. Resume below follows the same rule.
     */
    override fun onAudioRecordPause() {
        if (!_onlineStateManager.hasRecordCache()) {
            stopPermissionPolling()
        }
    }

    override fun onAudioRecordResume() {
        if (!_onlineStateManager.hasRecordCache()) {
            stopPermissionPolling()
        }
    }

    /**
     * Stop and start both only schedule polling. The poll itself then decides, through
     * canCheckPermissionState, whether to keep running.
     */
    override fun onAudioRecordStop() {
        startPermissionPolling()
    }

    override fun onAudioRecordStart() {
        startPermissionPolling()
    }

    /**
     * Only an order that is being served and is not finished or cancelled starts polling. Other
     * order changes leave the poll as it is.
     */
    override fun onOrderOrStateChanged(order: BizOrder) {  //订单状态改变
        if (!order.isFinishedOrCanceled && order.isServingOrder) {
            logMessage("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startPermissionPolling()
        }
    }

    /**
     * A start-type error code while CallStateReceiver reports no phone call leads to a forced
     * order-serving check on the top page. The check still queries the real permission, so a
     * granted result is reported as granted. With no top page, the error is only logged.
     */
    override fun onAudioRecordError(errNo: Int) {
        if (errNo in ERROR_CODE_OF_START_RECORD && !CallStateReceiver.isPhoneExists(AudioRecordBizHolder.audioRecordContext)) {
            _acquireTopActivity()?.also { activity ->
                logMessage("录音启动失败(errCode=$errNo)，当做无麦克风权限处理")
                checkMicPermission(
                    scene = SCENE_ORDER_SERVING,
                    activity = activity,
                    callback = null,
                    forceNotify = true
                )
            } ?: logMessage("录音启动失败(errCode=$errNo)，当做无麦克风权限处理 -> 当前页面为空，取消处理")
        }
    }

    /**
     * 关闭当前的麦克风权限提示弹框
     */
    internal fun dismissTipsDialog() {
        // The dialog reference lives in the delegate's companion, so this closes whichever tip any
        // delegate showed last.
        CheckCallbackDelegate.dismissTipsDialog()
    }

    /**
     * 将外部场景映射为内部检查场景
     */
    @InternalMicPermisCheckScene
    private fun mapToInternalScene(@MicPermissionCheckScene scene: Int): Int = when (scene) {
        // TRIP_END becomes LISTENING_ORDER while online and BEFORE_START_OFF while offline.
        SCENE_TRIP_END -> if (_onlineStateManager.isOnline()) SCENE_LISTENING_ORDER else SCENE_BEFORE_START_OFF
        // For JS_CALL, a served order takes precedence: serving gives ORDER_SERVING, otherwise
        // online gives LISTENING_ORDER, otherwise BEFORE_START_OFF. All other scenes pass through
        // unchanged.
        JS_CALL -> if (_orderServingManager.hasOrderServing()) SCENE_ORDER_SERVING else if (_onlineStateManager.isOnline()) SCENE_LISTENING_ORDER else SCENE_BEFORE_START_OFF
        else -> scene
    }

    /**
     * 创建回调代理
     */
    private fun wrapCallback(
        @InternalMicPermisCheckScene scene: Int,
        forceNotify: Boolean,
        callback: MicPermissionCheckCallback?,
        finalPage: FragmentActivity
    ): MicPermissionCheckCallback = CheckCallbackDelegate(
        scene, forceNotify, callback, finalPage, _bizViewService, _onlineStateManager
    )

    /**
     * 触发检测麦克风权限
     */
    fun triggerCheckMicPermission(
        @MicPermissionCheckScene scene: Int, activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        val mappedScene = mapToInternalScene(scene)
        logMessage("触发检查麦克风权限：scene = ${getSceneName(scene)}, mappedScene = ${getInternalSceneName(mappedScene)}, callback = $callback")
        // Checks started from outside are never forced, so a repeated identical result reaches
        // only the caller's callback.
        checkMicPermission(mappedScene, activity, callback, false)
    }

    /**
     * 检测麦克风权限
     */
    private fun checkMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        forceNotify: Boolean,
    ) {
        // The given page is used first, then the top activity. If both are null, the caller's
        // callback is told denied directly, which bypasses the delegate: no cached state update,
        // dialog or broadcast.
        val finalPage = activity ?: _acquireTopActivity() ?: run {
            logMessage("取消触发检查麦克风权限（当前FragmentActivity页面为空）：scene = ${getInternalSceneName(scene)}, callback = $callback")
            callback?.onPermissionDenied()
            return
        }
        logMessage(
            "检查麦克风权限：scene = ${getInternalSceneName(scene)}, callback = $callback, isForceNotify = $forceNotify, " +
                    "finalPage = ${finalPage::class.java.name}"
        )
        // A new delegate is built for each check, capturing this scene and page for any dialog it
        // shows.
        val callbackDelegate = wrapCallback(scene, forceNotify, callback, finalPage)
        if (queryMicPermission()) {
            callbackDelegate.onPermissionGranted()
        } else {
            callbackDelegate.onPermissionDenied()
        }
    }

    /**
     * 查询麦克风权限是否授予
     */
    fun queryMicPermission(): Boolean {
        // The query uses the shared audioRecordContext rather than the page, so the result does
        // not depend on which activity was resolved.
        val granted = MicPermissionCheckFragment.queryMicPermission(AudioRecordBizHolder.audioRecordContext)
        logMessage("查询麦克风权限：$granted")
        return granted
    }

    /**
     * Polling checks run only when the user is logged in and a record cache exists. Either
     * condition failing also ends the poll loop.
     */
    private fun canCheckPermissionState(): Boolean {
        if (_passportManager.isLogout()) {
            logMessage("不能check麦克风授权状态（未登录）")
            return false
        } else if (!_onlineStateManager.hasRecordCache()) {
            logMessage("不能check麦克风授权状态（没有缓存）/没出车")
            return false
        }
        return true
    }

    /**
     * Each run reschedules itself after checking. When canCheckPermissionState fails it returns
     * without reposting, so polling stays stopped until some event calls startPermissionPolling
     * again.
     */
    private fun pollPermissionState() {
        logMessage("麦克风授权状态轮训任务触发")
        if (!canCheckPermissionState()) {
            logMessage("麦克风授权状态轮训任务取消")
            return
        }
        // The scene follows the current order state, so the tip shown during polling matches
        // serving versus plain listening.
        checkMicPermission(
            scene = if (_orderServingManager.hasOrderServing()) SCENE_ORDER_SERVING else SCENE_LISTENING_ORDER,
            activity = _acquireTopActivity(),
            callback = null,
            forceNotify = false
        )
        logMessage("麦克风授权状态轮训任务触发 -> 继续轮训")
        Schedulers.postDelayed(checkTask, PERMISSION_CHECK_INTERVAL)
    }

    /**
     * The first poll runs one full interval later, not immediately. Callers that need an immediate
     * result call checkMicPermission themselves first.
     */
    private fun startPermissionPolling() {
        logMessage("开始定时任务（轮训麦克风授权状态）")
        Schedulers.postDelayed(checkTask, PERMISSION_CHECK_INTERVAL)
    }

    private fun stopPermissionPolling() {
        logMessage("停止定时任务（轮训麦克风授权状态）")
        Schedulers.removeCallbacks(checkTask)
    }

    /**
     * 请求麦克风权限
     * @param activity 请求授权的页面
     * @param callback 请求授权的回调
     */
    fun requestMicPermission(
        @MicPermissionCheckScene scene: Int, activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) = mapToInternalScene(scene).let {
        // Requests are always forced, so the result always updates the dialog and broadcasts, even
        // if the cached state is unchanged.
        AudioRecordBizHolder.audioRecordLogger.log("触发请求麦克风权限：scene = ${getSceneName(scene)}, mappedScene = ${getInternalSceneName(it)}, callback = $callback, curPage = ${activity?.javaClass?.name}")
        performRequestMicPermission(it, activity, callback, true)
    }

    private fun performRequestMicPermission(
        @InternalMicPermisCheckScene scene: Int, activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?, forceNotify: Boolean
    ) {
        // Same page fallback as checkMicPermission. With no page, the caller gets denied without
        // any state update.
        val finalPage = activity ?: _acquireTopActivity() ?: run {
            logMessage("取消触发请求麦克风权限（当前页面非FragmentActivity）：scene = ${getInternalSceneName(scene)}, callback = $callback")
            callback?.onPermissionDenied()
            return
        }
        logMessage(
            "请求麦克风权限：scene = ${getInternalSceneName(scene)}, callback = $callback, isForceNotify = $forceNotify, " +
                    "finalPage = ${finalPage::class.java.name}"
        )
        // MicPermissionCheckFragment performs the request on finalPage and reports through a
        // wrapped delegate. The trailing lambda creates the permission float card on that page, at
        // a moment the fragment decides.
        MicPermissionCheckFragment.requestMicPermission(
            scene, finalPage, wrapCallback(scene, forceNotify, callback, finalPage)
        ) {
            _bizViewService.createPermissionFloatCardView(finalPage)
        }
    }

    /**
     * One instance per check or request. It carries that call's scene, force flag, caller callback
     * and page, while grant state and the dialog are shared through the companion.
     */
    private class CheckCallbackDelegate(
        @InternalMicPermisCheckScene private val scene: Int,
        private val forceNotify: Boolean,
        private val callback: MicPermissionCheckCallback?,
        private val curPage: FragmentActivity,
        private val bizViewService: BizViewServiceDelegate,
        private val onlineStateManager: BizOnlineStateManagerDelegate
    ) : MicPermissionCheckCallback {

        companion object {
            /**
             * Shared by all delegates, so change detection spans scenes and pages: a denial cached
             * from a polling check suppresses a later non-forced denial from a JS call.
             */
            var curGrantState = PERMISSION_STATE_UNKNOWN
            /**
             * Only the most recent dialog is tracked. The SoftReference does not keep that dialog
             * alive.
             */
            private var latestTipsDialog: SoftReference<BizDialog?>? = null

            fun dismissTipsDialog() {
                latestTipsDialog?.also { it.get()?.dismiss() }
                latestTipsDialog = null
            }
        }

        /**
         * The caller's callback fires before the state update, so callers always get the result
         * even when the notification is skipped.
         */
        override fun onPermissionGranted() {
            logMessage("${getInternalSceneName(scene)}麦克风权限状态：已授权")
            callback?.onPermissionGranted()
            updateGrantState(true)
        }

        override fun onPermissionDenied() {
            logMessage("${getInternalSceneName(scene)}麦克风权限状态：已禁止")
            callback?.onPermissionDenied()
            updateGrantState(false)
        }

        /**
         * Example: the state starts UNKNOWN, and the first denial becomes DENIED, showing the
         * dialog and broadcasting. The next non-forced denial from the poll matches DENIED and is
         * only logged. A later grant differs, so the dialog is dismissed and true is broadcast.
         */
        private fun updateGrantState(isGranted: Boolean) {  //通过缓存已获取的麦克风权限授权状态，在权限授权状态变化时才会触发通知动作
            val newGrantState = if (isGranted) PERMISSION_STATE_GRANTED else PERMISSION_STATE_DENIED
            if (forceNotify || curGrantState != newGrantState) {
                curGrantState = newGrantState
                showTipsDialogIfNeed(isGranted)
                notifyListeners(isGranted)
            } else logMessage("取消批量回调麦克风权限状态（未变化：${isGranted}，且非强制回调）:${getInternalSceneName(scene)}")
        }

        private fun notifyListeners(isGranted: Boolean) {
            // The broadcast is posted, so listeners run after the current check returns instead of
            // inside the dialog flow.
            Schedulers.post {
                AudioRecordBizHolder.bizEventListenerDispatcher.notifyMicPermissionStateChanged(isGranted)
            }
        }

        private fun showTipsDialogIfNeed(isGranted: Boolean) {
            // The previous tip is always dismissed first, so a grant closes any open denial tip
            // and a denial never stacks two dialogs.
            dismissTipsDialog()
            if (isGranted) return
            val dialog = when (scene) {
                SCENE_BEFORE_START_OFF -> bizViewService.showMicPermisDeniedTipDialogBeforeGoOnline(curPage, scene) {
                    gotoMicPermissionSettings(curPage) { bizViewService.showToast(it) }
                }

                SCENE_LISTENING_ORDER -> {
                    // In the listening scene, the online-state manager is told about the denial
                    // before the tip is shown.
                    onlineStateManager.onMicPermissionDenied()
                    bizViewService.showGoOnlineWithRecordCache(curPage, scene) {
                        gotoMicPermissionSettings(curPage) { bizViewService.showToast(it) }
                    }
                }
                SCENE_ORDER_SERVING -> bizViewService.showServingTip(curPage, scene) {
                    // The serving tip's action also starts observing the permission through the
                    // fragment, with this delegate as callback, so a grant made in settings comes
                    // back through updateGrantState.
                    MicPermissionCheckFragment.observeMicPermission(
                        scene, curPage, this@CheckCallbackDelegate, AudioRecordBizHolder.audioRecordLogger
                    )
                    gotoMicPermissionSettings(curPage) { bizViewService.showToast(it) }
                }
                SCENE_AI_ASSISTANT -> bizViewService.showAIAssistantTip(curPage, scene) {
                    gotoMicPermissionSettings(curPage) { bizViewService.showToast(it) }
                }
                SCENE_DEFAULT -> bizViewService.showDefaultScene(curPage, scene) {
                    gotoMicPermissionSettings(curPage) { bizViewService.showToast(it) }
                }
                else -> null
            }
            // The reference is stored even when dialog is null, for an unlisted scene, so that
            // case leaves no tracked dialog.
            latestTipsDialog = SoftReference(dialog)
        }
    }

}
