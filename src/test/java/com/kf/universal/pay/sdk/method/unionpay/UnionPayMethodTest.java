/*
 * Checks that the UnionPay method reports its pay ID and starts its transparent pay activity with
 * the order info as an extra. It also checks that the outcome reaches the pay callback, where
 * running the started activity in this test environment ends in onError with code 5.
 */
package com.kf.universal.pay.sdk.method.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Paying with UnionPay through its pay screen; the stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayMethodTest {

    @Test
    public void startsThePayScreenAndReportsTheUnpaidAnswer() {
        // The activity is fully set up so that its startActivity calls can be recorded and read
        // back.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionPayMethod<PrepayInfo> method = new UnionPayMethod<>(activity);
        assertEquals(209, method.getPayId());
        List<String> outcomes = new ArrayList<>();
        // Records each outcome as a string, so the order of calls and the error code can be
        // compared at once.
        PayMethod.PayCallBack callBack = new PayMethod.PayCallBack() {
            @Override
            public void onComplete() {
                outcomes.add("complete");
            }

            @Override
            public void onError(int code, String message) {
                outcomes.add("error " + code);
            }
        };

        PrepayInfo info = new PrepayInfo();
        info.unionPayParams = new PrepayInfo.UnionPayParams();
        info.unionPayParams.orderInfo = "order-42";
        method.startPay(info, callBack);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayTransparentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("order-42", started.getStringExtra("orderInfo"));
        // Launching the recorded intent runs the pay activity's lifecycle, which delivers the
        // outcome to the callback.
        Robolectric.buildActivity(UnionPayTransparentActivity.class, started).setup();
        // Only onError was called, once, with code 5, and onComplete never ran.
        assertEquals(List.of("error 5"), outcomes);

        // without UnionPay parameters the order info is sent as null
        method.startPay(new PrepayInfo(), callBack);
        assertNull(shadowOf(activity).getNextStartedActivity().getStringExtra("orderInfo"));
    }
}
