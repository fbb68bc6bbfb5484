package com.peltelin.driver.startpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityRouter;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.business.view.BaseRawActivity;

/**
 * The start page for a home-screen start: it hands the start on to the launcher.
 */
public class StartActivity extends BaseRawActivity {

    /**
     * True for a home-screen start: MAIN action with the LAUNCHER category.
     */
    public static boolean shouldStart(Context context, @Nullable Intent intent) {
        return intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRouter router = ServiceManager.getInstance().findService(ActivityRouter.class);
        Intent intent = router.shouldStartWithIntent(this, getIntent())
                ? new Intent(this, router.getLauncherActivityClass()).setAction(Intent.ACTION_MAIN)
                : router.getMainIntent(this);
        startActivity(intent);
        finish();
    }
}
