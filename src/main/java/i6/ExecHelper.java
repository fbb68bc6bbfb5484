package i6;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.didi.map.setting.sdk.SettingHelper;
import com.didi.sdk.business.api.BusinessApi;

/**
 * The checks behind the assistant's actions. The action states come from the voice SDK's
 * "orange_exec" preferences: first_state and second_state (the setting's current and asked-for
 * value), flag_state (the setting's flags, 255 when all are on); -1 when unknown. The can* checks
 * read the device: network, location permission, the city, the microphone, the settings switch.
 */
public class ExecHelper {
    public static final String PREFS = "orange_exec";

    private final Context context;

    public ExecHelper(Context context) {
        this.context = context;
    }

    private int state(String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public int getFirstState() {
        return state("first_state");
    }

    public int getSecondState() {
        return state("second_state");
    }

    public int getFlagState() {
        return state("flag_state");
    }

    public boolean isNetworkOk() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A switch of the setting is asked of the server. */
    public boolean canSwitch() {
        return isNetworkOk();
    }

    public boolean canRetry() {
        return isNetworkOk();
    }

    public boolean canNetwork() {
        return isNetworkOk();
    }

    public boolean canLocate() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean canLocateCity() {
        return canLocate() && !TextUtils.isEmpty(BusinessApi.locationProvider().getCityId());
    }

    public boolean canFlag() {
        return SettingHelper.isSettingEnabled();
    }

    public boolean canVoice() {
        return granted(Manifest.permission.RECORD_AUDIO);
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
