package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The driver's online state: "start off" is going online to take orders, "end off" going
 * offline.
 */
public interface OnlineStateBusinessServiceProvider {

    interface OnlineStateListener {
        /**
         * @param passive true when the app went online by itself rather than at the driver's tap
         */
        void onStartOff(boolean passive, @Nullable Bundle bundle);

        void onEndOff(boolean passive, @Nullable Bundle bundle);
    }

    /**
     * Marks a listener that stays registered for the whole process.
     */
    interface Keep {
    }
}
