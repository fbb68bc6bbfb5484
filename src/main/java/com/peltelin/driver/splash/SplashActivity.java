/*
 * Shows a splash screen, then opens the main screen after a fixed delay. A plain page is shown
 * first. SplashManager may replace it with a cached picture through its callback, and is also
 * asked to refresh its cache. A main-thread timer then routes to the main intent and closes the
 * splash. The timer runs whether or not a picture arrived.
 */
package com.peltelin.driver.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityRouter;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * Shows the splash for a moment, then the main screen. The splash is the cached picture of the
 * moment when there is one; the cache is refreshed for later starts when it is due.
 */
public class SplashActivity extends BaseRawActivity {
    /**
     * The splash stays 1.5 seconds, counted from onCreate, however long the picture takes.
     */
    public static final long SHOW_MILLIS = 1500;

    /**
     * Starts the splash with the data and extras of the start intent.
     */
    public static void start(Context context, @Nullable Intent intent) {
        // Forwards the start intent's data URI and extras, so that the splash carries the same
        // start details.
        Intent splash = new Intent(context, SplashActivity.class);
        if (intent != null) {
            splash.setData(intent.getData());
            if (intent.getExtras() != null) {
                splash.putExtras(intent.getExtras());
            }
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(splash);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default page is shown first, so something is on screen before the picture arrives,
        // or if it never does.
        showPage(R.string.app_name);
        SplashManager splashManager = SplashManager.getInstance();
        splashManager.prepareSplash(new SplashManager.SplashCallback() {
            @Override
            public void onSplashReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap) {
                // The picture replaces the whole content view of the default page.
                ImageView image = new ImageView(SplashActivity.this);
                image.setId(R.id.splash_image);
                image.setImageBitmap(bitmap);
                setContentView(image);
            }

            // With no picture, the default page stays until the timer fires.
            @Override
            public void onNoSplash() {
            }
        });
        // Called after prepareSplash, so the picture shown now comes from the cache as it was
        // before this refresh.
        splashManager.refreshIfDue();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Skips routing when the activity is already finishing, for example after the user
            // pressed Back during the delay.
            if (!isFinishing()) {
                ActivityRouter router = ServiceManager.getInstance().findService(ActivityRouter.class);
                startActivity(router.getMainIntent(this));
                finish();
            }
        }, SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Tells the manager to drop its callback before the activity is torn down.
        SplashManager.getInstance().detachCallback();
        super.onDestroy();
    }
}
