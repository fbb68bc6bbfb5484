/*
 * Resolves string resources and shows short toasts with the app context, posting to a main-thread
 * handler when called from another thread.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Shows short toasts on the main thread with the app context.
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    /**
     * An empty text shows nothing.
     */
    public void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = AppContextHolder.getInstance().getAppContext();
        // Toasts must be shown from the main thread, so text from a background caller is posted
        // and shown later, after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            main.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    public void showToast(@StringRes int text) {
        // A resource that resolves to empty text shows nothing, because of the check above.
        showToast(AppContextHolder.getInstance().getAppContext().getString(text));
    }
}
