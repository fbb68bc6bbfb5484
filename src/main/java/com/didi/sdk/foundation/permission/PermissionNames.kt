package com.didi.sdk.foundation.permission

import annotation.Exposed
import com.didi.sdk.business.api.BusinessApi

/**
 * Permission name constants with HH support check
 */
public class PermissionNames {
    /**
     * Every accessor picks its string when called, never at class load. Most pick between an HH
     * constant and a KF constant based on isHHSupported().
     */
    companion object {
        /**
         * Each accessor returns exactly the constant read in its body, and the accessor name does
         * not decide which text that is. When editing one, change the HH and KF constants as a
         * pair so both branches stay aligned.
         */
        @Exposed
        @JvmStatic
        public fun permissionTitle(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsDialogContentForOff else KFPermissionConstants.locToggleDialogContentForOff
        /**
         * This one reads the HH constant without checking isHHSupported(), so it returns the same
         * text when type is 1.
         */
        @Exposed
        @JvmStatic
        public fun permissionMessage(): String = HHPermissionConstants.calendarPermissionTipsWindowContent
        /**
         * Returns the HH text whatever the flag says. No KF branch is consulted here.
         */
        @Exposed
        @JvmStatic
        public fun settingsTitle(): String = HHPermissionConstants.bluetoothPermissionTipsWindowContent
        @Exposed
        @JvmStatic
        public fun settingsMessage(): String = if (isHHSupported()) HHPermissionConstants.locBackgroundPermissionTipsDialogContent else KFPermissionConstants.locBackgroundDialogContent
        @Exposed
        @JvmStatic
        public fun cancelButtonText(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsCardContentForOff else KFPermissionConstants.locToggleCardContentForOff
        @Exposed
        @JvmStatic
        public fun appSettingsMessage(): String = if (isHHSupported()) HHPermissionConstants.sdcardPermissionTipsWindowTitle else KFPermissionConstants.sdcardWindowTitle
        @Exposed
        @JvmStatic
        public fun confirmButtonText(): String = if (isHHSupported()) HHPermissionConstants.locPermissionTipsWindowTitle else KFPermissionConstants.locWindowTitle
        @Exposed
        @JvmStatic
        public fun denyMessage(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsCardContentForModeGpsOnly else KFPermissionConstants.locToggleDialogTitleForModeGpsOnly
        /**
         * Like settingsTitle(), this returns the HH text whatever the flag says.
         */
        @Exposed
        @JvmStatic
        public fun storageTitle(): String = HHPermissionConstants.bluetoothPermissionTipsWindowTitle
        @Exposed
        @JvmStatic
        public fun cameraTitle(): String = if (isHHSupported()) HHPermissionConstants.cameraPermissionTipsWindowTitle else KFPermissionConstants.cameraWindowTitle
        @Exposed
        @JvmStatic
        public fun cameraMessage(): String = if (isHHSupported()) HHPermissionConstants.locBackgroundPermissionTipsCardContent else KFPermissionConstants.locBackgroundCardContent
        @Exposed
        @JvmStatic
        public fun audioTitle(): String = if (isHHSupported()) HHPermissionConstants.micPermissionTipsDialogContentForTripCheck else KFPermissionConstants.micDialogContentForTripCheck
        @Exposed
        @JvmStatic
        public fun audioMessage(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsCardTitleForModeGpsOnly else KFPermissionConstants.locToggleCardTitleForModeGpsOnly
        @Exposed
        @JvmStatic
        public fun contactsTitle(): String = if (isHHSupported()) HHPermissionConstants.cameraPermissionTipsDialogContent else KFPermissionConstants.cameraDialogContent
        @Exposed
        @JvmStatic
        public fun phoneTitle(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsCardContentForModeGpsOnly2 else KFPermissionConstants.locToggleCardContentForModeGpsOnly
        @Exposed
        @JvmStatic
        public fun phoneMessage(): String = if (isHHSupported()) HHPermissionConstants.micPermissionTipsDialogTitle else KFPermissionConstants.micDialogTitle
        @Exposed
        @JvmStatic
        public fun smsTitle(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsDialogContentForModeNetOnly else KFPermissionConstants.locToggleDialogContentForModeNetOnly
        @Exposed
        @JvmStatic
        public fun smsMessage(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsDialogTitleForOff else KFPermissionConstants.locToggleDialogTitleForOff
        /**
         * Returns the HH text whatever the flag says. Only the HH constant is read.
         */
        @Exposed
        @JvmStatic
        public fun calendarTitle(): String = HHPermissionConstants.micPermissionTipsWindowTitle
        @Exposed
        @JvmStatic
        public fun bluetoothTitle(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsCardTitleForModeNetOnly else KFPermissionConstants.locToggleCardTitleForModeNetOnly
        /**
         * The two branches read differently named members (appNameDelegate for HH,
         * resourcesDelegate for KF). Only this accessor mixes those two names.
         */
        @Exposed
        @JvmStatic
        public fun bluetoothMessage(): String = if (isHHSupported()) HHPermissionConstants.appNameDelegate else KFPermissionConstants.resourcesDelegate
        @Exposed
        @JvmStatic
        public fun notificationTitle(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsDialogTitleForModeNetOnly else KFPermissionConstants.locToggleDialogTitleForModeNetOnly
        @Exposed
        @JvmStatic
        public fun sensorTitle(): String = if (isHHSupported()) HHPermissionConstants.calendarPermissionTipsWindowTitle else KFPermissionConstants.locBackgroundDialogTitle
        @Exposed
        @JvmStatic
        public fun sensorMessage(): String = if (isHHSupported()) HHPermissionConstants.cameraPermissionTipsWindowContent else KFPermissionConstants.cameraWindowContent
        @Exposed
        @JvmStatic
        public fun wifiTitle(): String = if (isHHSupported()) HHPermissionConstants.micPermissionTipsDialogContentForAutoEndOff else KFPermissionConstants.micDialogContentForAutoEndOff
        /**
         * Returns the HH text whatever the flag says. Only the HH constant is read.
         */
        @Exposed
        @JvmStatic
        public fun wifiMessage(): String = HHPermissionConstants.notificationPermissionTipsWindowContent
        @Exposed
        @JvmStatic
        public fun nearbyTitle(): String = if (isHHSupported()) HHPermissionConstants.micPermissionTipsWindowContent else KFPermissionConstants.micWindowContent
        @Exposed
        @JvmStatic
        public fun nearbyMessage(): String = if (isHHSupported()) HHPermissionConstants.locBackgroundPermissionTipsCardTitle else KFPermissionConstants.locBackgroundCardTitle
        @Exposed
        @JvmStatic
        public fun storageMessage(): String = if (isHHSupported()) HHPermissionConstants.micPermissionTipsDialogContentForStartOff else KFPermissionConstants.micDialogContentForStartOff
        @Exposed
        @JvmStatic
        public fun locationMessage(): String = if (isHHSupported()) HHPermissionConstants.locForegroundPermissionTipsCardContent else KFPermissionConstants.locForegroundCardContent
        @Exposed
        @JvmStatic
        public fun microphoneTitle(): String = if (isHHSupported()) HHPermissionConstants.sdcardPermissionTipsDialogTitle else KFPermissionConstants.sdcardDialogTitle
        @Exposed
        @JvmStatic
        public fun microphoneMessage(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsCardContentForModeNetOnly else KFPermissionConstants.locToggleCardContentForModeNetOnly
        @Exposed
        @JvmStatic
        public fun activityTitle(): String = if (isHHSupported()) HHPermissionConstants.locForegroundPermissionTipsCardTitle else KFPermissionConstants.locForegroundCardTitle
        @Exposed
        @JvmStatic
        public fun bodySensorTitle(): String = if (isHHSupported()) HHPermissionConstants.sdcardPermissionTipsWindowContent else KFPermissionConstants.sdcardWindowContent
        @Exposed
        @JvmStatic
        public fun callLogTitle(): String = if (isHHSupported()) HHPermissionConstants.locPermissionTipsWindowContent else KFPermissionConstants.locWindowContent
        @Exposed
        @JvmStatic
        public fun bodySensorMessage(): String = if (isHHSupported()) HHPermissionConstants.sdcardPermissionTipsDialogContent else KFPermissionConstants.sdcardDialogContent
        @Exposed
        @JvmStatic
        public fun calendarMessage(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsCardTitleForOff else KFPermissionConstants.locToggleCardTitleForOff
        /**
         * Returns the HH text whatever the flag says. Only the HH constant is read.
         */
        @Exposed
        @JvmStatic
        public fun callLogMessage(): String = HHPermissionConstants.locBackgroundPermissionTipsDialogTitle
        @Exposed
        @JvmStatic
        public fun activityMessage(): String = if (isHHSupported()) HHPermissionConstants.locToggleTipsDialogContentForModeGpsOnly else KFPermissionConstants.locToggleDialogContentForModeGpsOnly
        @Exposed
        @JvmStatic
        public fun contactsMessage(): String = if (isHHSupported()) HHPermissionConstants.cameraPermissionTipsDialogTitle else KFPermissionConstants.cameraDialogTitle

        // HH texts are used unless the reported type is 1
        @Exposed
        @JvmStatic
        private fun isHHSupported(): Boolean {
            // The flag is read again on every call and never cached, so two calls can return texts
            // from different sets if the reported type changes between them.
            val abTest = BusinessApi.getInstance().getAbTest()
            // A missing AB test object counts as HH, so only a present object reporting type 1
            // switches the texts to the KF set.
            return abTest == null || abTest.getType() != 1
        }
    }
}
