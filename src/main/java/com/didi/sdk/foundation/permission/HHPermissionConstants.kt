/*
 * Supplies the user-facing text for permission and location-toggle prompts by reading string
 * resources from the application's Resources. Each getter is a one-line lookup on the lazily
 * obtained Resources. Four of them also pass the lazily obtained app name as a format argument,
 * which puts the name into the text. Only those two lazy values are cached, so each call reads its
 * resource again. The first getter call resolves the context holder, and the first formatted
 * getter call resolves the app info holder, so both holders need to be filled before that text is
 * requested.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfoHolder

class HHPermissionConstants {
    /**
     * Members live in the companion so callers reach them through the class name; the class body
     * itself holds no state or instance members.
     */
    companion object {

        /**
         * Resolved on the first getter call and kept for the life of the process. Kotlin's default
         * lazy is synchronized, so concurrent first calls still get a single Resources reference.
         */
        private val res by lazy {
            AppContextHolder.getInstance().getAppContext().resources
        }

        /**
         * Only the four formatted getters read this, so it is fetched the first time one of them
         * runs. Later changes to the holder's name are not picked up after that.
         */
        private val appName by lazy {
            AppInfoHolder.getInstance().getAppName()
        }

        @JvmStatic
        fun getLocToggleDialogContentForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleTipsCardContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)
        }

        /**
         * Location-toggle text comes in three variants (off, GPS-only, network-only), each with
         * card and dialog title and content getters. This class does no mode selection; the getter
         * name alone picks the variant.
         */
        @JvmStatic
        fun getLocToggleTipsDialogContentForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
        }

        @JvmStatic
        fun getLocToggleTipsCardContentForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleTipsCardContentForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)
        }

        @JvmStatic
        fun getLocToggleTipsDialogContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)
        }

        @JvmStatic
        fun getLocToggleTipsDialogTitleForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)
        }

        @JvmStatic
        fun getLocBackgroundPermissionTipsCardContent(): String {
            // The app name is passed as a format argument, so the resource is expected to hold a
            // placeholder. If it has none, the formatting leaves the text as is.
            return res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)
        }

        @JvmStatic
        fun getMicPermissionTipsDialogContentForAutoEndOff(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        @JvmStatic
        fun getNotificationPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_notification_permission_tips_window_title)
        }

        @JvmStatic
        fun getCameraPermissionTipsDialogTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getCameraPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocForegroundPermissionTipsCardTitle(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_title)
        }

        @JvmStatic
        fun getLocPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_content)
        }

        @JvmStatic
        fun getMicPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_content)
        }

        @JvmStatic
        fun getNotificationPermissionTipsWindowContent(): String {
            // Formatted with the app name; the notification window title getter takes no argument.
            return res.getString(R.string.hh_notification_permission_tips_window_content, appName)
        }

        @JvmStatic
        fun getLocToggleTipsDialogTitleForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleTipsCardTitleForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getMicPermissionTipsDialogContentForTripCheck(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        }

        @JvmStatic
        fun getCameraPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_content)
        }

        @JvmStatic
        fun getCalendarPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_content)
        }

        @JvmStatic
        fun getSdcardPermissionTipsDialogContent(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getSdcardPermissionTipsDialogTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getMicPermissionTipsDialogTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getSdcardPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocToggleTipsDialogTitleForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        @JvmStatic
        fun getBluetoothPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_title)
        }

        /**
         * Mic dialog content has three variants (start off, auto end off, trip check) next to a
         * single mic dialog title getter. Which variant applies is not decided here.
         */
        @JvmStatic
        fun getMicPermissionTipsDialogContentForStartOff(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)
        }

        @JvmStatic
        fun getCalendarPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocToggleTipsCardTitleForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocForegroundPermissionTipsCardContent(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_content)
        }

        @JvmStatic
        fun getLocToggleTipsCardTitleForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)
        }

        @JvmStatic
        fun getBluetoothPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_content)
        }

        @JvmStatic
        fun getCameraPermissionTipsDialogContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getLocBackgroundPermissionTipsDialogTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getSdcardPermissionTipsWindowContent(): String {
            // One of the four formatted strings; the sdcard title and dialog getters pass no
            // argument.
            return res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)
        }

        @JvmStatic
        fun getLocPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocBackgroundPermissionTipsCardTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_card_title)
        }

        @JvmStatic
        fun getLocBackgroundPermissionTipsDialogContent(): String {
            // Formatted with appName, unlike the background-location dialog title getter, so the
            // two resources cannot be swapped without changing the argument list.
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)
        }

        /**
         * A new prompt needs a matching string resource and a getter in this same form. If its
         * text names the app, pass appName as the four formatted getters do.
         */
        @JvmStatic
        fun getMicPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_title)
        }

    }
}
