package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The screen of the order in service, given by its "params_oid" extra.
 */
public class OrderServingActivity extends BaseRawActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getString(R.string.order_serving_title, getIntent().getStringExtra("params_oid")));
        setContentView(view);
    }
}
