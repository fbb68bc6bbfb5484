package com.peltelin.driver.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityRouter;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * Shows the splash for a moment, then the main screen.
 */
public class SplashActivity extends BaseRawActivity {
    public static final long SHOW_MILLIS = 1500;

    /**
     * Starts the splash with the data and extras of the start intent.
     */
    public static void start(Context context, @Nullable Intent intent) {
        Intent splash = new Intent(context, SplashActivity.class);
        if (intent != null) {
            splash.setData(intent.getData());
            if (intent.getExtras() != null) {
                splash.putExtras(intent.getExtras());
            }
        }
        if (!(context instanceof Activity)) {
            splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(splash);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.app_name);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isFinishing()) {
                ActivityRouter router = ServiceManager.getInstance().findService(ActivityRouter.class);
                startActivity(router.getMainIntent(this));
                finish();
            }
        }, SHOW_MILLIS);
    }
}
