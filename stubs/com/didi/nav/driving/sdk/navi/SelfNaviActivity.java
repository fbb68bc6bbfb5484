// Stand-in for the navigation SDK's self-navigation page: a plain page, with no map or route.
package com.didi.nav.driving.sdk.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.didi.sdk.business.api.AppContextHolder;

public class SelfNaviActivity extends Activity {

    public static void launch() {
        Context context = AppContextHolder.getInstance().getAppContext();
        context.startActivity(new Intent(context, SelfNaviActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Navigation");
        setContentView(view);
    }
}
