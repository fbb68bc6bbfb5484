package com.didi.sdk.business.api;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The business layer's shared services: links and the loading indicator.
 */
public class BusinessApi {
    private static final BusinessApi INSTANCE = new BusinessApi();
    private static final Loading LOADING = new Loading();

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public static Loading loading() {
        return LOADING;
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
