package host;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.sdk.address.commute.container.AddressContainer;

/**
 * What the address containers need from the page that hosts them.
 */
public final class Hosting {
    private Hosting() {
    }

    public interface HostActivity {
        Context hostContext();

        FragmentManager getSupportFragmentManager();

        void showLoading();

        void hideLoading();

        void showLoadingDialog(boolean show);

        /** A container finished syncing its data with the server; result tells whether it worked. */
        void setSyncFinished(AddressContainer container, boolean result);
    }
}
