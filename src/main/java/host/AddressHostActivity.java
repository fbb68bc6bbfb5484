/*
 * Builds a vertical column in code that starts with a hidden progress bar. Each address container
 * then inflates its section into that column, with an AddressParam that carries the uid and token
 * from the Intent. The activity forwards activity results, back presses and destruction to the
 * containers in list order. As their host, it toggles the inline progress bar, shows or hides a
 * non-cancelable progress dialog, and shows a toast when a sync ends.
 */
package host;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.entrance.OneLoginActivity;
import com.sdk.address.R;
import com.sdk.address.commute.container.AddressContainer;
import com.sdk.address.commute.container.CommonAddressContainer;
import com.sdk.address.commute.container.CommuteInfoGatheringContainer;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.ManagerCallback;
import com.sdk.poibase.UserInfoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The commute address settings page: the common addresses section (home, company, backup) and
 * the commute info section, one under the other. The signed-in user comes with the Intent.
 */
public class AddressHostActivity extends FragmentActivity implements Hosting.HostActivity {
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_TOKEN = "token";

    /**
     * The containers in the order they are added; that order sets both their place in the column
     * and which one gets the first chance at the back key.
     */
    private final List<AddressContainer> containers = new ArrayList<>();
    private ProgressBar loading;
    private Dialog loadingDialog;

    public static Intent newIntent(Context context, String uid, String token) {
        return new Intent(context, AddressHostActivity.class)
                .putExtra(EXTRA_UID, uid)
                .putExtra(EXTRA_TOKEN, token);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        loading = new ProgressBar(this);
        loading.setVisibility(View.GONE);
        column.addView(loading);
        setContentView(column);

        AddressParam<ManagerCallback, UserInfoCallback> param = new AddressParam<>();
        // A missing extra yields null, and the user info callback returns that null as is.
        final String uid = getIntent().getStringExtra(EXTRA_UID);
        final String token = getIntent().getStringExtra(EXTRA_TOKEN);
        param.userInfoCallback = new UserInfoCallback() {
            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public String getToken() {
                return token;
            }
        };
        // The manager callback ignores lat, lng and packageName and opens the login screen from
        // the activity the container passes in.
        param.managerCallback = (activity, lat, lng, packageName) ->
                activity.startActivity(new Intent(activity, OneLoginActivity.class));

        containers.add(new CommonAddressContainer(this));
        containers.add(new CommuteInfoGatheringContainer(this));
        LayoutInflater inflater = LayoutInflater.from(this);
        for (AddressContainer container : containers) {
            // Each container is handed the same param and adds its view to column, below the
            // loading bar and the earlier containers.
            container.inflateView(inflater, column, param);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (AddressContainer container : containers) {
            container.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        for (AddressContainer container : containers) {
            // The first container that returns true consumes the key, so later containers and the
            // default finish are skipped.
            if (container.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        for (AddressContainer container : containers) {
            container.onDestroyView();
        }
        // Dismisses a showing loading dialog before the activity goes, so its window is not leaked
        // by a destroyed activity.
        showLoadingDialog(false);
        super.onDestroy();
    }

    @Override
    public Context hostContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog(boolean show) {
        if (show) {
            // The dialog is created on the first show and reused afterwards; setCancelable(false)
            // keeps the back key from closing it.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this);
                loadingDialog.setCancelable(false);
                loadingDialog.setContentView(new ProgressBar(this));
            }
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setSyncFinished(AddressContainer container, boolean result) {
        // The toast reports only the result, not which container finished.
        Toast.makeText(this, result ? R.string.sync_finished : R.string.sync_failed, Toast.LENGTH_SHORT).show();
    }
}
