package com.didi.sdk.business.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. It keeps the stack of live screens: a screen is pending from its
 * creation until it is resumed and again once paused, and active while resumed.
 */
public class BaseRawActivity extends FragmentActivity {
    private static final List<WeakReference<BaseRawActivity>> STACK = new ArrayList<>();
    private static WeakReference<BaseRawActivity> current = new WeakReference<>(null);
    private boolean active;
    private boolean pending;

    /**
     * The most recently created screen that is still alive.
     */
    @Nullable
    public static FragmentActivity getTopFragmentActivity() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            BaseRawActivity activity = STACK.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The screen that is resumed now, or null.
     */
    @Nullable
    public static FragmentActivity getCurrentFragmentActivity() {
        return current.get();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STACK.add(new WeakReference<>(this));
        pending = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        pending = false;
        current = new WeakReference<>(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        pending = true;
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pending = false;
        for (int i = STACK.size() - 1; i >= 0; i--) {
            BaseRawActivity activity = STACK.get(i).get();
            if (activity == null || activity == this) {
                STACK.remove(i);
            }
        }
    }

    public boolean isStateActive() {
        return active;
    }

    public boolean isStatePending() {
        return pending;
    }

    /**
     * Shows a plain page with the given title.
     */
    protected void showPage(@StringRes int title) {
        TextView view = new TextView(this);
        view.setText(title);
        setContentView(view);
    }
}
