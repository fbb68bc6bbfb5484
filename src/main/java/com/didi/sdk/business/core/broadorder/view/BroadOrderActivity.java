package com.didi.sdk.business.core.broadorder.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The screen of an order broadcast to the driver.
 */
public class BroadOrderActivity extends BaseRawActivity {

    /**
     * Starts the screen; a null context starts it from the application.
     */
    public static void start(@Nullable Context context) {
        Context from = context != null ? context : AppContextHolder.getInstance().getAppContext();
        Intent intent = new Intent(from, BroadOrderActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.broad_order_title);
    }
}
