package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Holds the application context for code that has no Context of its own. The Application sets it
 * at start. It also follows the app's activities: the one last resumed, and whether any is
 * started (the app is in the foreground); ListenerRegistry's listeners hear each change of that.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private Context appContext;
    private Application application;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedActivities;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        if (appContext instanceof Application && application != appContext) {
            application = (Application) appContext;
            currentActivity = new WeakReference<>(null);
            startedActivities = 0;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public Application application() {
        return application;
    }

    /**
     * The activity last resumed while it lives and is a FragmentActivity, else null.
     */
    public FragmentActivity getCurrentActivity() {
        Activity activity = currentActivity.get();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                ListenerRegistry.instance().notifyAppState(true);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                ListenerRegistry.instance().notifyAppState(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }
}
