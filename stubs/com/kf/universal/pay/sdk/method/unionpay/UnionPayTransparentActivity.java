// Stand-in for the UnionPay SDK's pay screen: no UnionPay app can take the payment here, so every
// order is answered unpaid ("fail") and the screen closes.
package com.kf.universal.pay.sdk.method.unionpay;

import android.app.Activity;
import android.os.Bundle;

public class UnionPayTransparentActivity extends Activity {
    private static IUPPayCallBack callback;

    public static void setCallback(IUPPayCallBack cb) {
        callback = cb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUPPayCallBack cb = callback;
        callback = null;
        if (cb != null) {
            cb.onResult("fail");
        }
        finish();
    }
}
