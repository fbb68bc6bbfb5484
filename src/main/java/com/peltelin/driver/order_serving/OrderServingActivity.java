package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import order.OrderRepository;

/**
 * The screen of the order in service, given by its "params_oid" extra; the order is kept in the
 * device's order store while it is served.
 */
public class OrderServingActivity extends BaseRawActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String oid = getIntent().getStringExtra("params_oid");
        if (oid != null) {
            OrderRepository.getInstance().getStore().saveOrder(new OrderRepository.Order(oid));
        }
        TextView view = new TextView(this);
        view.setText(getString(R.string.order_serving_title, oid));
        setContentView(view);
    }
}
