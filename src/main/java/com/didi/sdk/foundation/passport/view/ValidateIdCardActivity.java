/*
 * Opens the ID card check page of login, with the page titled by validate_id_card_title, once the
 * base activity has been created.
 */
package com.didi.sdk.foundation.passport.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The login step that checks the driver's ID card.
 */
public class ValidateIdCardActivity extends BaseRawActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.string.validate_id_card_title);
    }
}
