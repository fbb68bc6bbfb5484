package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * Holds the application context for code that has no Context of its own. The Application sets it
 * at start.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private Context appContext;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * The screen that is resumed now, or null.
     */
    public FragmentActivity getCurrentActivity() {
        return BaseRawActivity.getCurrentFragmentActivity();
    }
}
