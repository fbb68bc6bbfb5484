/*
 * Supplies the strings shown in permission prompts, each accessor returning one getter's text from
 * either HHPermissionConstants or KFPermissionConstants. Most accessors branch on isHHSupported,
 * which reads the AB test object from BusinessApi and picks the set. Nothing is stored: every
 * accessor call asks BusinessApi again, so results follow whatever the AB test reports at that
 * moment. Because the functions are @JvmStatic members of the companion, Java code calls them as
 * plain static methods on PermissionNames, and there is no required call order.
 */
package com.didi.sdk.foundation.permission

import annotations.Exposed
import com.didi.sdk.business.api.BusinessApi

/**
 * Permission name constants with HH support check
 */
public class PermissionNames {
    /**
     * Holds every accessor as a stateless function, so any of them may be called at any time and
     * from any caller without setup beyond BusinessApi being reachable.
     */
    companion object {
        /**
         * The HH branch returns a dialog content getter's text, not a title getter's, so check the
         * getter named in each branch, not the accessor's name, before reusing an accessor for
         * another screen.
         */
        @Exposed
        @JvmStatic
        public fun permissionTitle(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsDialogContentForOff() else KFPermissionConstants.getLocToggleDialogContentForOff()
        /**
         * Has no branch, so it returns HH text even when the AB type is 1; settingsTitle,
         * storageTitle, calendarTitle, wifiMessage and callLogMessage behave the same way.
         */
        @Exposed
        @JvmStatic
        public fun permissionMessage(): String = HHPermissionConstants.getCalendarPermissionTipsWindowContent()
        /**
         * HH-only like permissionMessage: switching the AB type to 1 leaves this text unchanged.
         */
        @Exposed
        @JvmStatic
        public fun settingsTitle(): String = HHPermissionConstants.getBluetoothPermissionTipsWindowContent()
        @Exposed
        @JvmStatic
        public fun settingsMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocBackgroundPermissionTipsDialogContent() else KFPermissionConstants.getLocBackgroundDialogContent()
        /**
         * With type 1 this returns KFPermissionConstants.getLocToggleCardContentForOff; any other
         * type, or no AB object, gives the HH card content.
         */
        @Exposed
        @JvmStatic
        public fun cancelButtonText(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsCardContentForOff() else KFPermissionConstants.getLocToggleCardContentForOff()
        @Exposed
        @JvmStatic
        public fun appSettingsMessage(): String = if (isHHSupported()) HHPermissionConstants.getSdcardPermissionTipsWindowTitle() else KFPermissionConstants.getSdcardWindowTitle()
        @Exposed
        @JvmStatic
        public fun confirmButtonText(): String = if (isHHSupported()) HHPermissionConstants.getLocPermissionTipsWindowTitle() else KFPermissionConstants.getLocWindowTitle()
        @Exposed
        @JvmStatic
        public fun denyMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsDialogTitleForModeGpsOnly() else KFPermissionConstants.getLocToggleDialogTitleForModeGpsOnly()
        @Exposed
        @JvmStatic
        public fun storageTitle(): String = HHPermissionConstants.getBluetoothPermissionTipsWindowTitle()
        @Exposed
        @JvmStatic
        public fun cameraTitle(): String = if (isHHSupported()) HHPermissionConstants.getCameraPermissionTipsWindowTitle() else KFPermissionConstants.getCameraWindowTitle()
        @Exposed
        @JvmStatic
        public fun cameraMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocBackgroundPermissionTipsCardContent() else KFPermissionConstants.getLocBackgroundCardContent()
        @Exposed
        @JvmStatic
        public fun audioTitle(): String = if (isHHSupported()) HHPermissionConstants.getMicPermissionTipsDialogContentForTripCheck() else KFPermissionConstants.getMicDialogContentForTripCheck()
        @Exposed
        @JvmStatic
        public fun audioMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsCardTitleForModeGpsOnly() else KFPermissionConstants.getLocToggleCardTitleForModeGpsOnly()
        @Exposed
        @JvmStatic
        public fun contactsTitle(): String = if (isHHSupported()) HHPermissionConstants.getCameraPermissionTipsDialogContent() else KFPermissionConstants.getCameraDialogContent()
        @Exposed
        @JvmStatic
        public fun phoneTitle(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsCardContentForModeGpsOnly() else KFPermissionConstants.getLocToggleCardContentForModeGpsOnly()
        @Exposed
        @JvmStatic
        public fun phoneMessage(): String = if (isHHSupported()) HHPermissionConstants.getMicPermissionTipsDialogTitle() else KFPermissionConstants.getMicDialogTitle()
        @Exposed
        @JvmStatic
        public fun smsTitle(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsDialogContentForModeNetOnly() else KFPermissionConstants.getLocToggleDialogContentForModeNetOnly()
        @Exposed
        @JvmStatic
        public fun smsMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsDialogTitleForOff() else KFPermissionConstants.getLocToggleDialogTitleForOff()
        @Exposed
        @JvmStatic
        public fun calendarTitle(): String = HHPermissionConstants.getMicPermissionTipsWindowTitle()
        @Exposed
        @JvmStatic
        public fun bluetoothTitle(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsCardTitleForModeNetOnly() else KFPermissionConstants.getLocToggleCardTitleForModeNetOnly()
        /**
         * Each branch reads the one constant of its set that no other accessor reads.
         */
        @Exposed
        @JvmStatic
        public fun bluetoothMessage(): String = if (isHHSupported()) HHPermissionConstants.getNotificationPermissionTipsWindowTitle() else KFPermissionConstants.getMicWindowTitle()
        @Exposed
        @JvmStatic
        public fun notificationTitle(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsDialogTitleForModeNetOnly() else KFPermissionConstants.getLocToggleDialogTitleForModeNetOnly()
        @Exposed
        @JvmStatic
        public fun sensorTitle(): String = if (isHHSupported()) HHPermissionConstants.getCalendarPermissionTipsWindowTitle() else KFPermissionConstants.getLocBackgroundDialogTitle()
        @Exposed
        @JvmStatic
        public fun sensorMessage(): String = if (isHHSupported()) HHPermissionConstants.getCameraPermissionTipsWindowContent() else KFPermissionConstants.getCameraWindowContent()
        @Exposed
        @JvmStatic
        public fun wifiTitle(): String = if (isHHSupported()) HHPermissionConstants.getMicPermissionTipsDialogContentForAutoEndOff() else KFPermissionConstants.getMicDialogContentForAutoEndOff()
        @Exposed
        @JvmStatic
        public fun wifiMessage(): String = HHPermissionConstants.getNotificationPermissionTipsWindowContent()
        @Exposed
        @JvmStatic
        public fun nearbyTitle(): String = if (isHHSupported()) HHPermissionConstants.getMicPermissionTipsWindowContent() else KFPermissionConstants.getMicWindowContent()
        @Exposed
        @JvmStatic
        public fun nearbyMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocBackgroundPermissionTipsCardTitle() else KFPermissionConstants.getLocBackgroundCardTitle()
        @Exposed
        @JvmStatic
        public fun storageMessage(): String = if (isHHSupported()) HHPermissionConstants.getMicPermissionTipsDialogContentForStartOff() else KFPermissionConstants.getMicDialogContentForStartOff()
        @Exposed
        @JvmStatic
        public fun locationMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocForegroundPermissionTipsCardContent() else KFPermissionConstants.getLocForegroundCardContent()
        @Exposed
        @JvmStatic
        public fun microphoneTitle(): String = if (isHHSupported()) HHPermissionConstants.getSdcardPermissionTipsDialogTitle() else KFPermissionConstants.getSdcardDialogTitle()
        @Exposed
        @JvmStatic
        public fun microphoneMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsCardContentForModeNetOnly() else KFPermissionConstants.getLocToggleCardContentForModeNetOnly()
        @Exposed
        @JvmStatic
        public fun activityTitle(): String = if (isHHSupported()) HHPermissionConstants.getLocForegroundPermissionTipsCardTitle() else KFPermissionConstants.getLocForegroundCardTitle()
        @Exposed
        @JvmStatic
        public fun bodySensorTitle(): String = if (isHHSupported()) HHPermissionConstants.getSdcardPermissionTipsWindowContent() else KFPermissionConstants.getSdcardWindowContent()
        @Exposed
        @JvmStatic
        public fun callLogTitle(): String = if (isHHSupported()) HHPermissionConstants.getLocPermissionTipsWindowContent() else KFPermissionConstants.getLocWindowContent()
        @Exposed
        @JvmStatic
        public fun bodySensorMessage(): String = if (isHHSupported()) HHPermissionConstants.getSdcardPermissionTipsDialogContent() else KFPermissionConstants.getSdcardDialogContent()
        @Exposed
        @JvmStatic
        public fun calendarMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleTipsCardTitleForOff() else KFPermissionConstants.getLocToggleCardTitleForOff()
        @Exposed
        @JvmStatic
        public fun callLogMessage(): String = HHPermissionConstants.getLocBackgroundPermissionTipsDialogTitle()
        /**
         * Both branches call getLocToggleDialogContentForModeGpsOnly, one on each set, without the
         * Tips infix the other HH getters carry.
         */
        @Exposed
        @JvmStatic
        public fun activityMessage(): String = if (isHHSupported()) HHPermissionConstants.getLocToggleDialogContentForModeGpsOnly() else KFPermissionConstants.getLocToggleDialogContentForModeGpsOnly()
        @Exposed
        @JvmStatic
        public fun contactsMessage(): String = if (isHHSupported()) HHPermissionConstants.getCameraPermissionTipsDialogTitle() else KFPermissionConstants.getCameraDialogTitle()

        // HH texts are used unless the reported type is 1
        @Exposed
        @JvmStatic
        private fun isHHSupported(): Boolean {
            // Fetched anew on each call, so two accessors called one after the other can return
            // texts from different sets if the AB object or its type changes in between.
            val abTest = BusinessApi.getInstance().getAbTest()
            // The null check comes first, so getType is reached only on a non-null object. Traces:
            // null gives true and HH text; type 1 gives false and KF text; type 0 or 2 gives true
            // and HH text.
            return abTest == null || abTest.getType() != 1
        }
    }
}
