package com.didi.sdk.foundation.hybrid.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The screen that holds the app's web pages.
 */
public class HybridActivity extends BaseRawActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.hybrid_title);
    }
}
