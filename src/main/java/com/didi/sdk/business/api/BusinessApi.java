package com.didi.sdk.business.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.DialogHelper;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment;

/**
 * The host app's screens, location, page URLs, links and loading indicator as business code sees them.
 * Screens come from the ActivityRouter registered with ServiceManager; the location from the
 * LocationProvider registered there, else from the system's last known fix.
 */
public class BusinessApi {
    private static final BusinessApi INSTANCE = new BusinessApi();
    private static final Loading LOADING = new Loading();
    private final UrlConfig urlConfig = new UrlConfig();

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    /**
     * The app's pages by name: a name set in the "url_config" preferences has its own URL, any
     * other lies under the base host.
     */
    public static class UrlConfig {
        public String getUrl(String name) {
            String url = AppContextHolder.getInstance().getAppContext()
                    .getSharedPreferences("url_config", Context.MODE_PRIVATE).getString(name, null);
            return url != null ? url : HostConfig.instance().getBaseHost() + "/" + name;
        }
    }

    /**
     * The AB test the driver is in: the remote switch "permission_text_ab" with its experiment's
     * "type"; null when the switch is off.
     */
    public AbTest getAbTest() {
        SwitchManager.Switch ab = SwitchManager.getInstance().get("permission_text_ab");
        return ab.allow() ? new AbTest(ab.experiment().getParam("type", 0)) : null;
    }

    public static class AbTest {
        private final int type;

        AbTest(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static LocationProvider locationProvider() {
        LocationProvider provider = ServiceManager.getInstance().findService(LocationProvider.class);
        return provider != null ? provider : SystemLocationProvider.INSTANCE;
    }

    private ActivityRouter router() {
        return ServiceManager.getInstance().findService(ActivityRouter.class);
    }

    public FragmentActivity topFragmentActivity() {
        return router().getTopFragmentActivity();
    }

    public Class<? extends Activity> launcherPageClz() {
        return router().getLauncherActivityClass();
    }

    /**
     * The first screen inside the app, which the launcher hands over to.
     */
    public Class<? extends Activity> innerLauncherPageClz() {
        return router().getStartActivityClass();
    }

    /**
     * The driver's current city and position.
     */
    public interface LocationProvider {
        String getCityId();

        double latitude();

        double longitude();
    }

    /**
     * The system's last known fix from any provider, and the city the app's server last named
     * (CityIdApi; "" before it answers); the coordinates are 0 without a fix or permission.
     */
    static class SystemLocationProvider implements LocationProvider {
        static final SystemLocationProvider INSTANCE = new SystemLocationProvider();

        @SuppressLint("MissingPermission")
        private Location lastFix() {
            Context context = AppContextHolder.getInstance().getAppContext();
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            try {
                for (String provider : manager.getProviders(true)) {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                        best = fix;
                    }
                }
            } catch (SecurityException e) {
                return null;
            }
            return best;
        }

        @Override
        public String getCityId() {
            return CityIdApi.instance().getCityId();
        }

        @Override
        public double latitude() {
            Location fix = lastFix();
            return fix == null ? 0 : fix.getLatitude();
        }

        @Override
        public double longitude() {
            Location fix = lastFix();
            return fix == null ? 0 : fix.getLongitude();
        }
    }

    public static Loading loading() {
        return LOADING;
    }

    /**
     * Shows the dialog that the info describes on the context's screen, else on the top screen;
     * false when there is no screen.
     */
    public boolean showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : topFragmentActivity();
        if (activity == null || info == null) {
            return false;
        }
        return DialogHelper.getInstance().show(activity.getSupportFragmentManager(), new HHDialogFragment(info), 0);
    }

    public boolean openScheme(Context context, String url) {
        return UrlRouter.instance().openUrl(context, url);
    }

    public void dismissLoading() {
        LOADING.hideLoading();
    }

    /**
     * One loading indicator at a time, on the screen that asked for it.
     */
    public static class Loading {
        private Dialog dialog;

        public void showLoading(Context context) {
            hideLoading();
            ProgressDialog progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.show();
            dialog = progress;
        }

        public void hideLoading() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }
    }
}
