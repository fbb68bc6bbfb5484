/*
 * Provides the trip-end screen and the intent that opens it. newIntent puts the scene, the order
 * id and the travel id into extras. onCreate shows a title built from the order id, or a no-order
 * text when that extra is missing.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The screen at the end of a trip.
 */
public class TripEndActivity extends BaseRawActivity {
    /**
     * Extra keys that newIntent writes; onCreate reads only EXTRA_ORDER_ID.
     */
    public static final String EXTRA_SCENE = "scene";
    public static final String EXTRA_ORDER_ID = "oid";
    public static final String EXTRA_TRAVEL_ID = "travel_id";

    /**
     * A null travelId is stored as a null extra.
     */
    public static Intent newIntent(Context context, int scene, String orderId, @Nullable String travelId) {
        return new Intent(context, TripEndActivity.class)
                .putExtra(EXTRA_SCENE, scene)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_TRAVEL_ID, travelId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        String oid = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // getStringExtra returns null when no order id was put, for example when the activity is
        // started without newIntent.
        view.setText(oid == null ? getString(R.string.no_order) : getString(R.string.trip_end_title, oid));
        setContentView(view);
    }
}
