package com.peltelin.driver.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.home.HHHomeRepository;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The driver's home screen.
 */
public class MainActivity extends BaseRawActivity {
    private final HHHomeRepository homeRepository = new HHHomeRepository();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.home_title);
        homeRepository.start();
    }

    @Override
    protected void onDestroy() {
        homeRepository.stop();
        super.onDestroy();
    }

    public HHHomeRepository getHomeRepository() {
        return homeRepository;
    }
}
