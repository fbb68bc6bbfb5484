/*
 * Fills the coupon list view with fee rows and checks what each row shows and does. Rows show a
 * title and selection state, rows with a URL show an arrow and call the link callback, and the
 * channel 110 row holds the goods view. Checkbox intents go to a PublishSubject. Rebinding rows,
 * first one holder at a time and then with new data, checks that no row keeps an earlier row's
 * click handler, arrow or goods view.
 */
package com.kf.universal.pay.onecar.view.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/** The coupon list of the pay page: rows, checkbox toggles, links and the goods view. */
@RunWith(RobolectricTestRunner.class)
public class KfPaymentCouponViewTest {

    /**
     * This is the same kind of fee item as the adapter test's, but with an explicit name and the
     * isSelected flag.
     */
    static UniversalViewModel.TotalFeeItem item(int channel, String name, String url, boolean checkbox, boolean selected) {
        UniversalViewModel.TotalFeeItem item = new UniversalViewModel.TotalFeeItem();
        item.channelId = channel;
        item.name = name;
        item.value = "-¥3";
        item.deductionURL = url;
        item.isShowDeductionCheckbox = checkbox;
        item.isSelected = selected;
        item.deductionId = "d" + channel;
        return item;
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out, and the 3000 px
     * height fits every row here.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    @Test
    public void showsCouponsAndPublishesTogglesAndLinks() {
        KfPaymentCouponView list = new KfPaymentCouponView(RuntimeEnvironment.getApplication());
        PublishSubject<UniversalMainPayIntent> subject = PublishSubject.create();
        TestObserver<UniversalMainPayIntent> intents = subject.test();
        list.setPublishSubject(subject);
        View goods = new View(RuntimeEnvironment.getApplication());
        list.setGoodsView(goods);
        List<String> opened = new ArrayList<>();

        // The second argument receives the URL of a clicked link row, and from Java the Kotlin
        // function must return Unit.INSTANCE.
        list.bindCoupons(Arrays.asList(
                item(119, "Times card", null, true, true),
                item(300, "Coupon", "https://pay.invalid/c", false, false),
                item(110, "Package", null, false, false)), url -> {
            opened.add(url);
            return kotlin.Unit.INSTANCE;
        });
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals("Times card", ((TextView) list.getChildAt(0).findViewById(R.id.item_coupon_title)).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.item_coupon_select).isSelected());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_coupon_arrow).getVisibility());
        FrameLayout goodsContainer = list.getChildAt(2).findViewById(R.id.item_goods_container);
        // The goods view is placed in the container of the channel 110 row.
        assertSame(goods, goodsContainer.getChildAt(0));

        list.getChildAt(0).performClick();
        // The link row opens its URL through the callback.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("https://pay.invalid/c"), opened);
        // All three intents come from the selected times-card row, and the link row adds none.
        intents.assertValuesOnly(
                new UniversalMainPayIntent.TimesCardID("d119"),
                new UniversalMainPayIntent.TimesCardID(""),
                new UniversalMainPayIntent.CheckBoxClick(119, false));

        // the link row's holder, rebound to a row without a link, opens nothing
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 2);
        list.getChildAt(1).performClick();
        assertEquals(1, opened.size());

        // new data in the same rows: no row keeps an earlier row's click, arrow or goods view
        list.bindCoupons(Arrays.asList(
                item(110, "Package", null, false, false),
                item(177, "Reward", null, true, false),
                item(400, "Plain", null, false, false)), url -> {
            opened.add(url);
            return kotlin.Unit.INSTANCE;
        });
        layout(list);
        // The goods view now sits in the 110 row at position 0.
        assertSame(goods, ((FrameLayout) list.getChildAt(0).findViewById(R.id.item_goods_container)).getChildAt(0));
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        // A row without a link hides its arrow as INVISIBLE, keeping its space, rather than GONE.
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.item_coupon_arrow).getVisibility());
        assertEquals(1, opened.size());
        // There are five intents in all: the earlier three plus the two from the 177 checkbox,
        // while the plain and package rows add none.
        intents.assertValueCount(5);
        intents.assertValueAt(3, new UniversalMainPayIntent.AddChannelID(177));
        intents.assertValueAt(4, new UniversalMainPayIntent.CheckBoxClick(177, true));
    }
}
