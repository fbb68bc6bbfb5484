/*
 * Shows a home screen for drivers who have declined the privacy protocol. It can be opened from
 * any context.
 */
package com.peltelin.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The home shown when the driver has turned down the privacy protocol.
 */
public class PrivacyProtocolRejectedHomeActivity extends BaseRawActivity {

    /**
     * Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; from an activity, the
     * screen joins that activity's task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyProtocolRejectedHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only a page titled with the privacy-rejected text.
        showPage(R.string.privacy_rejected_title);
    }
}
