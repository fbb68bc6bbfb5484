/*
 * Passes a string resource on to ToastUtil. The plain, success and error variants all show the
 * same short toast, with no difference in look.
 */
package com.didi.sdk.business.api;


import androidx.annotation.StringRes;

/**
 * Shows the app's short toasts from a string resource.
 */
public class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper instance() {
        return INSTANCE;
    }

    public void showToast(@StringRes int text) {
        ToastUtil.getInstance().showToast(text);
    }

    public void showSuccess(@StringRes int text) {
        ToastUtil.getInstance().showToast(text);
    }

    public void showError(@StringRes int text) {
        ToastUtil.getInstance().showToast(text);
    }
}
