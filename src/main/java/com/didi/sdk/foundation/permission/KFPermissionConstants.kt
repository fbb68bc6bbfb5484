/*
 * Serves the localized permission-tip texts for microphone, camera, sdcard and location. Each text
 * is a title or content string for a window, dialog or card. Every getter reads its string through
 * getResources, which takes the app context's Resources once through the lazy delegate and reuses
 * it on later calls. Because the getters are @JvmStatic members of the companion, Java callers use
 * KFPermissionConstants.getX() directly and never create an instance. A caller must pick the
 * getter that matches the UI surface and the scenario it shows; no getter chooses between variants
 * on its own.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppContextHolder
import kotlin.jvm.JvmStatic

/**
 * The class holds no instance state, and every member lives in the companion object.
 */
class KFPermissionConstants {

    companion object {
        /**
         * Deferred so the app context is read on the first getter call, not when the class loads.
         * That first call must come after AppContextHolder.getInstance() holds an app context. The
         * default lazy mode is synchronized, so concurrent first calls resolve it once. If the
         * initializer throws, nothing is cached and the next call tries again.
         */
        private val resourcesDelegate = lazy {
            AppContextHolder.getInstance().appContext.resources
        }

        /**
         * Each getter routes through here, so only the Resources object is kept. The strings are
         * not cached: every getter call does a fresh getString lookup on that Resources object.
         */
        private fun getResources(): Resources = resourcesDelegate.value

        // 麦克风权限
        @JvmStatic
        fun getMicWindowTitle(): String = getResources().getString(R.string.kf_mic_permission_tips_window_title)
        /**
         * The microphone window title and content form one pair. The dialog has one title and
         * three content variants: start off, trip check and auto end off. Callers choose the
         * content by scenario and reuse the same dialog title for all three.
         */
        @JvmStatic
        fun getMicWindowContent(): String = getResources().getString(R.string.kf_mic_permission_tips_window_content)
        @JvmStatic
        fun getMicDialogTitle(): String = getResources().getString(R.string.kf_mic_permission_tips_dialog_title)
        @JvmStatic
        fun getMicDialogContentForStartOff(): String = getResources().getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)
        @JvmStatic
        fun getMicDialogContentForTripCheck(): String = getResources().getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)
        @JvmStatic
        fun getMicDialogContentForAutoEndOff(): String = getResources().getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)


        // 相机权限
        @JvmStatic
        fun getCameraWindowTitle(): String = getResources().getString(R.string.kf_camera_permission_tips_window_title)
        /**
         * Unlike the microphone group, the camera group has exactly one window pair and one dialog
         * pair, with no per-scenario content.
         */
        @JvmStatic
        fun getCameraWindowContent(): String = getResources().getString(R.string.kf_camera_permission_tips_window_content)
        @JvmStatic
        fun getCameraDialogTitle(): String = getResources().getString(R.string.kf_camera_permission_tips_dialog_title)
        @JvmStatic
        fun getCameraDialogContent(): String = getResources().getString(R.string.kf_camera_permission_tips_dialog_content)

        // sdcard权限
        @JvmStatic
        fun getSdcardWindowTitle(): String = getResources().getString(R.string.kf_sdcard_permission_tips_window_title)
        /**
         * The sdcard group has the same shape as the camera group: one window title and content
         * pair plus one dialog title and content pair.
         */
        @JvmStatic
        fun getSdcardWindowContent(): String = getResources().getString(R.string.kf_sdcard_permission_tips_window_content)
        @JvmStatic
        fun getSdcardDialogTitle(): String = getResources().getString(R.string.kf_sdcard_permission_tips_dialog_title)
        @JvmStatic
        fun getSdcardDialogContent(): String = getResources().getString(R.string.kf_sdcard_permission_tips_dialog_content)

        // loc 权限
        @JvmStatic
        fun getLocWindowTitle(): String = getResources().getString(R.string.kf_loc_permission_tips_window_title)
        /**
         * The location group has a window pair, then separate card pairs for foreground and
         * background. Only the background case has a dialog pair, so no foreground dialog string
         * exists here.
         */
        @JvmStatic
        fun getLocWindowContent(): String = getResources().getString(R.string.kf_loc_permission_tips_window_content)
        @JvmStatic
        fun getLocForegroundCardTitle(): String = getResources().getString(R.string.kf_loc_foreground_permission_tips_card_title)
        @JvmStatic
        fun getLocForegroundCardContent(): String = getResources().getString(R.string.kf_loc_foreground_permission_tips_card_content)
        @JvmStatic
        fun getLocBackgroundCardTitle(): String = getResources().getString(R.string.kf_loc_background_permission_tips_card_title)
        @JvmStatic
        fun getLocBackgroundCardContent(): String = getResources().getString(R.string.kf_loc_background_permission_tips_card_content)
        @JvmStatic
        fun getLocBackgroundDialogTitle(): String = getResources().getString(R.string.kf_loc_background_permission_tips_dialog_title)
        @JvmStatic
        fun getLocBackgroundDialogContent(): String = getResources().getString(R.string.kf_loc_background_permission_tips_dialog_content)
        /**
         * The toggle tips cover three states: off, GPS only and net only. Each state has four
         * strings: card title, card content, dialog title and dialog content. Twelve getters
         * follow in that fixed order.
         */
        @JvmStatic
        fun getLocToggleCardTitleForOff(): String = getResources().getString(R.string.kf_loc_toggle_tips_card_title_for_off)
        @JvmStatic
        fun getLocToggleCardContentForOff(): String = getResources().getString(R.string.kf_loc_toggle_tips_card_content_for_off)
        @JvmStatic
        fun getLocToggleDialogTitleForOff(): String = getResources().getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)
        @JvmStatic
        fun getLocToggleDialogContentForOff(): String = getResources().getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)
        /**
         * GPS-only state strings, with the same four-string layout as the off state above.
         */
        @JvmStatic
        fun getLocToggleCardTitleForModeGpsOnly(): String = getResources().getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)
        @JvmStatic
        fun getLocToggleCardContentForModeGpsOnly(): String = getResources().getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)
        @JvmStatic
        fun getLocToggleDialogTitleForModeGpsOnly(): String = getResources().getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)
        @JvmStatic
        fun getLocToggleDialogContentForModeGpsOnly(): String = getResources().getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)
        /**
         * Net-only state strings; this is the last of the three toggle states and closes the
         * location group.
         */
        @JvmStatic
        fun getLocToggleCardTitleForModeNetOnly(): String = getResources().getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)
        @JvmStatic
        fun getLocToggleCardContentForModeNetOnly(): String = getResources().getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)
        @JvmStatic
        fun getLocToggleDialogTitleForModeNetOnly(): String = getResources().getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)
        @JvmStatic
        fun getLocToggleDialogContentForModeNetOnly(): String = getResources().getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
    }


}
