package com.didi.sdk.business.view.toast;

import androidx.annotation.StringRes;

/**
 * The view layer's toast: shows a string resource briefly.
 */
public class ToastUtil {
    public static void showToast(@StringRes int text) {
        com.didi.sdk.business.api.ToastUtil.getInstance().showToast(text);
    }
}
