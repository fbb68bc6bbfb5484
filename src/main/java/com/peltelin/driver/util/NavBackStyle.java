package com.peltelin.driver.util;

import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * The back buttons' looks: the layout of each style and its text view.
 */
public class NavBackStyle implements NavBackManager.NavBackCallback {

    @Override
    public TextView findTextView(int styles, View content) {
        return content.findViewById(R.id.nav_back_text);
    }

    @Override
    public int getLayoutId(int styles) {
        return styles == NavBackManager.STYLE_TOUTIAO ? R.layout.nav_back_toutiao : -1;
    }
}
