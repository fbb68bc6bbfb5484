package com.peltelin.driver.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The driver's home screen.
 */
public class MainActivity extends BaseRawActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.home_title);
    }
}
