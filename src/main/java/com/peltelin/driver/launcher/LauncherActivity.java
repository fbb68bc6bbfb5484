package com.peltelin.driver.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityRouter;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.util.NavBackManager;

/**
 * The app's entry: a start from the home screen goes through the splash, any other start goes
 * straight to the main screen.
 */
public class LauncherActivity extends BaseRawActivity {

    /**
     * True for a start with no intent or with the launcher's MAIN action.
     */
    public static boolean shouldLaunch(Context context, @Nullable Intent intent) {
        return intent == null || Intent.ACTION_MAIN.equals(intent.getAction());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A start from another app's "rebound" link shows a button back to that app.
        NavBackManager.getInstance().parseDeepLink(getIntent());
        ActivityRouter router = ServiceManager.getInstance().findService(ActivityRouter.class);
        if (router.shouldLaunchWithIntent(this, getIntent())) {
            router.showSplash(this, getIntent());
        } else {
            startActivity(router.getMainIntent(this));
        }
        finish();
    }
}
