/*
 * Maps the business SDK's ActivityRouter calls onto this app's own activity classes;
 * @RegisterService registers it so callers reach it through the ActivityRouter interface. Its
 * methods fall into three kinds: getters that return an activity class, instanceof checks that
 * classify a running activity, and intent builders or start helpers that hand off to the
 * activities' own static methods. The intent builders for the home and order-serving screens add
 * FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, because Android requires a new
 * task when starting an activity from a non-activity context. It holds no state, so each call
 * stands alone.
 */
package driver.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityRouter;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.foundation.passport.view.ValidateIdCardActivity;
import com.didi.sdk.wechatbase.WXEntryActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import spi.RegisterService;

@RegisterService(value = ActivityRouter.class)
public class DriverActivityRouter implements ActivityRouter {

    @Nullable
    @Override
    public FragmentActivity getTopFragmentActivity() {
        // Uses the static activity tracking in BaseRawActivity, so the result can be null when no
        // such activity is tracked.
        return BaseRawActivity.getTopFragmentActivity();
    }

    @Override
    public boolean isHybridActivity(Activity activity) {
        return activity instanceof HybridActivity;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getTripEndActivityClass() {
        return TripEndActivity.class;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getLauncherActivityClass() {
        return LauncherActivity.class;
    }

    @Override
    public boolean isStateDetectActivity(Activity activity) {
        return activity instanceof NewStateDetectActivity;
    }

    @Override
    public boolean shouldStartWithIntent(@NonNull Context context, @Nullable Intent intent) {
        // The launch decision is owned by StartActivity; this only forwards the context and the
        // possibly null intent.
        return StartActivity.shouldStart(context, intent);
    }

    @NonNull
    @Override
    public Class<? extends Activity> getStartActivityClass() {
        return StartActivity.class;
    }

    @NonNull
    @Override
    public Intent getMainIntent(@NonNull Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public void showBroadOrder(@Nullable Context context) {
        BroadOrderActivity.start(context);
    }

    @NonNull
    @Override
    public Intent getLauncherIntent(@NonNull Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        // CLEAR_TASK only works together with NEW_TASK: the launcher starts as the root of a fresh
        // task and every activity already in that task is finished, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Nullable
    @Override
    public FragmentActivity getCurrentFragmentActivity() {
        return BaseRawActivity.getCurrentFragmentActivity();
    }

    @Override
    public void openTravelDetail(Context context, String oid, String travelId) {
        TravelDetailFragment.start(context, oid, travelId);
    }

    @Override
    public boolean isActiveOrderActivity(Activity activity) {
        // Only BaseRawActivity subclasses carry the active and pending state flags, so any other
        // activity yields false, and so does null, because instanceof is false for null.
        if (activity instanceof BaseRawActivity) {
            BaseRawActivity rawActivity = (BaseRawActivity) activity;
            if (rawActivity.isStateActive() || rawActivity.isStatePending()) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Intent getTripEndIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        return TripEndActivity.newIntent(context, scene, orderId, travelId);
    }

    @Override
    public boolean isLoginActivity(Activity activity) {
        // Both the one-login screen and the ID card validation screen count as login, so a caller
        // checking for login treats either one the same way.
        return (activity instanceof OneLoginActivity)
                || (activity instanceof ValidateIdCardActivity);
    }

    @NonNull
    @Override
    public Intent getOrderServingIntent(@NonNull Context context, @NonNull String orderId, @Nullable Bundle extras) {
        Intent intent = new Intent(context, OrderServingActivity.class);
        // The order id is put in before the extras are merged, so an extras bundle that also holds
        // "params_oid" overwrites the id passed as orderId.
        intent.putExtra("params_oid", orderId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // An Application or Service context cannot start an activity without NEW_TASK; an Activity
        // context keeps the new screen in its current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public boolean isBaseRawActivity(Activity activity) {
        return activity instanceof BaseRawActivity;
    }

    @Override
    public boolean shouldLaunchWithIntent(@NonNull Context context, @Nullable Intent intent) {
        // Like shouldStartWithIntent, the decision lives in the activity class itself, here
        // LauncherActivity.
        return LauncherActivity.shouldLaunch(context, intent);
    }

    @Override
    public void showSplash(@NonNull Context context, @Nullable Intent intent) {
        SplashActivity.start(context, intent);
    }

    @Override
    public boolean isPendingBaseRawActivity(Activity activity) {
        // Unlike isActiveOrderActivity, an activity that is only active and not pending returns
        // false here.
        return (activity instanceof BaseRawActivity) && ((BaseRawActivity) activity).isStatePending();
    }

    @NonNull
    @Override
    public Class<? extends Activity> getOrderServingActivityClass() {
        return OrderServingActivity.class;
    }

    @Override
    public void showPrivacyRejected(@NonNull Context context, @Nullable Bundle extras) {
        // The new screen is started before the caller is finished, so the calling activity leaves
        // the back stack; a non-activity context is started from but not finished.
        PrivacyProtocolRejectedHomeActivity.start(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public Intent getTripEndDirectIntent(@NonNull Context context) {
        // Unlike getTripEndIntent, this carries no scene, order id or travel id and sets no flags,
        // so the caller must add any extras it needs.
        return new Intent(context, TripEndActivity.class);
    }

    @NonNull
    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public boolean isStartActivity(Activity activity) {
        return activity instanceof StartActivity;
    }

    @Override
    public boolean isSplashActivity(Activity activity) {
        return activity instanceof SplashActivity;
    }

    @Override
    public boolean isWxEntryActivity(Activity activity) {
        return activity instanceof WXEntryActivity;
    }

    @Override
    public boolean isLauncherActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }

    @NonNull
    @Override
    public Intent getHomeIntent(@NonNull Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        // ACTION_MAIN with CATEGORY_LAUNCHER makes the intent look like a tap on the app icon,
        // which is aimed at StartActivity here.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public boolean isTripEndActivity(Activity activity) {
        return activity instanceof TripEndActivity;
    }

    @Override
    public boolean isBroadOrderActivity(Activity activity) {
        return activity instanceof BroadOrderActivity;
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    @NonNull
    @Override
    public Intent getOrderServingDirectIntent(@NonNull Context context) {
        // This is a bare intent with no "params_oid" extra and no NEW_TASK flag, unlike
        // getOrderServingIntent.
        return new Intent(context, OrderServingActivity.class);
    }

    @Override
    public boolean isHomeActivity(Activity activity) {
        // This check and isMainActivity both test for MainActivity, so they return the same answer
        // for any activity.
        return activity instanceof MainActivity;
    }
}
