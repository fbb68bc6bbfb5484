/*
 * The methods fall into four groups: yes-or-no checks on a given Activity, the Activity classes of
 * key screens, Intents for those screens, and calls that open or show a screen themselves instead
 * of returning something.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Maps the SDK's screen requests to the host app's activities.
 */
public interface ActivityRouter {
    FragmentActivity getTopFragmentActivity();

    boolean isHybridActivity(Activity activity);

    Class<? extends Activity> getTripEndActivityClass();

    Class<? extends Activity> getLauncherActivityClass();

    boolean isStateDetectActivity(Activity activity);

    boolean shouldStartWithIntent(Context context, Intent intent);

    Class<? extends Activity> getStartActivityClass();

    Intent getMainIntent(Context context);

    void showBroadOrder(Context context);

    Intent getLauncherIntent(Context context);

    FragmentActivity getCurrentFragmentActivity();

    /**
     * Opens the travel detail itself rather than returning an Intent, and takes both an order id
     * and a travel id.
     */
    void openTravelDetail(Context context, String oid, String travelId);

    boolean isActiveOrderActivity(Activity activity);

    /**
     * Builds the trip-end intent for a given scene, order and travel, while getTripEndDirectIntent
     * needs only a context.
     */
    Intent getTripEndIntent(Context context, int scene, String orderId, String travelId);

    boolean isLoginActivity(Activity activity);

    /**
     * Gives the order-serving intent for one order together with a caller's Bundle of extras,
     * while getOrderServingDirectIntent takes only a context.
     */
    Intent getOrderServingIntent(Context context, String orderId, Bundle extras);

    boolean isBaseRawActivity(Activity activity);

    boolean shouldLaunchWithIntent(Context context, Intent intent);

    void showSplash(Context context, Intent intent);

    boolean isPendingBaseRawActivity(Activity activity);

    Class<? extends Activity> getOrderServingActivityClass();

    void showPrivacyRejected(Context context, Bundle extras);

    Intent getTripEndDirectIntent(Context context);

    Class<? extends Activity> getMainActivityClass();

    boolean isStartActivity(Activity activity);

    boolean isSplashActivity(Activity activity);

    boolean isWxEntryActivity(Activity activity);

    boolean isLauncherActivity(Activity activity);

    Intent getHomeIntent(Context context);

    boolean isTripEndActivity(Activity activity);

    boolean isBroadOrderActivity(Activity activity);

    boolean isMainActivity(Activity activity);

    Intent getOrderServingDirectIntent(Context context);

    boolean isHomeActivity(Activity activity);
}
