/*
 * Binds deduction rows of the pay page adapter and records what they publish to a PublishSubject
 * of pay intents. Link rows open their URL with reward and save-card parameters appended, and
 * checkbox rows publish channel and times-card intents. A goods card view rides in the container
 * of one row, and rows with neither control publish nothing. With the confirm-arrival style set,
 * no bind or click publishes anything.
 */
package com.kf.universal.pay.onecar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView;
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/** The pay page's deduction rows: links, checkboxes and goods cards, published as intents. */
@RunWith(RobolectricTestRunner.class)
public class UniversalTopAreaAdapterTest {

    static UniversalViewModel.TotalFeeItem item(int channel, String url, boolean checkbox, int status) {
        UniversalViewModel.TotalFeeItem item = new UniversalViewModel.TotalFeeItem();
        item.channelId = channel;
        item.name = "row " + channel;
        item.value = "-¥5";
        item.deductionURL = url;
        item.isShowDeductionCheckbox = checkbox;
        item.deductionStatus = status;
        item.deductionId = "d" + channel;
        return item;
    }

    /**
     * Creates a holder of view type 0 under a throwaway parent and binds it, as the list would.
     */
    private static UniversalTopAreaAdapter.TopAreaViewHolder bind(UniversalTopAreaAdapter adapter, int position) {
        UniversalTopAreaAdapter.TopAreaViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowsPublishLinksAndDeductionToggles() {
        UniversalTopAreaAdapter adapter = new UniversalTopAreaAdapter(RuntimeEnvironment.getApplication(), java.util.Collections.emptyList());
        PublishSubject<UniversalMainPayIntent> subject = PublishSubject.create();
        // Subscribing before any bind records every intent, including those published during
        // binding.
        TestObserver<UniversalMainPayIntent> intents = subject.test();
        adapter.setPublishSubject(subject);
        adapter.setUseTimesCard(0);
        UniversalPaySaveCardView card = new UniversalPaySaveCardView(RuntimeEnvironment.getApplication());
        adapter.setPayGoodsView(card, UniversalTopAreaAdapter.SAVE_CARD_TYPE);
        // The rows are: 200, a link that has a query; 119, a checked times-card checkbox; 177, an
        // unchecked checkbox; 110, with neither; and 201, a link with no query.
        adapter.setItems(Arrays.asList(
                item(200, "https://pay.invalid/d?x=1", false, 0),
                item(119, null, true, 1),
                item(177, null, true, 0),
                item(110, null, false, 0),
                item(201, "https://pay.invalid/e", false, 0)));

        UniversalTopAreaAdapter.TopAreaViewHolder link = bind(adapter, 0);
        assertEquals(View.VISIBLE, link.getTopAreaView().getArrow().getVisibility());
        link.getTopAreaView().getArrow().performClick();
        // The parameters follow an '&' because the link already has a query, and binding the row
        // published nothing.
        intents.assertValuesOnly(new UniversalMainPayIntent.DeductionClick(
                "https://pay.invalid/d?x=1&use_reward=1&use_save_card=0"));

        // the pre-selected times card publishes on bind and carries the save card
        UniversalTopAreaAdapter.TopAreaViewHolder times = bind(adapter, 1);
        // Status 1 marks the checkbox as selected.
        assertTrue(times.getTopAreaView().getCheckbox().isSelected());
        assertSame(card, times.getTopAreaView().getCardContainer().getChildAt(0));
        // Unchecking clears the times card with an empty ID and then reports channel 119 as
        // unchecked.
        times.getTopAreaView().getCheckbox().performClick();

        UniversalTopAreaAdapter.TopAreaViewHolder reward = bind(adapter, 2);
        // Checking channel 177 adds the channel and then reports it as checked.
        reward.getTopAreaView().getCheckbox().performClick();

        // a row with neither link nor checkbox does nothing; the holder is reused cleanly
        adapter.onBindViewHolder(times, 3);
        // Rebinding to the plain row removes the save card left by row 119, and its checkbox click
        // publishes nothing.
        assertEquals(0, times.getTopAreaView().getCardContainer().getChildCount());
        times.getTopAreaView().getCheckbox().performClick();
        // a link without a query takes its parameters after '?'
        bind(adapter, 4).getTopAreaView().getArrow().performClick();

        // The full order shows the bind-time TimesCardID before any click intent, and nothing from
        // the plain row.
        intents.assertValuesOnly(
                new UniversalMainPayIntent.DeductionClick("https://pay.invalid/d?x=1&use_reward=1&use_save_card=0"),
                new UniversalMainPayIntent.TimesCardID("d119"),
                new UniversalMainPayIntent.TimesCardID(""),
                new UniversalMainPayIntent.CheckBoxClick(119, false),
                new UniversalMainPayIntent.AddChannelID(177),
                new UniversalMainPayIntent.CheckBoxClick(177, true),
                new UniversalMainPayIntent.DeductionClick("https://pay.invalid/e?use_reward=1&use_save_card=0"));
    }

    @Test
    public void confirmArrivalStyleAndCardTypeLimitTheRows() {
        UniversalTopAreaAdapter adapter = new UniversalTopAreaAdapter(RuntimeEnvironment.getApplication(), java.util.Collections.emptyList());
        PublishSubject<UniversalMainPayIntent> subject = PublishSubject.create();
        TestObserver<UniversalMainPayIntent> intents = subject.test();
        adapter.setPublishSubject(subject);
        // The confirm-arrival style hides link arrows and keeps the rows below from publishing.
        adapter.setShowConfirmArrivalStyle(true);
        // the member card rides on the channel 110 row
        adapter.setPayGoodsView(new UniversalPayMemberCardView(RuntimeEnvironment.getApplication()),
                UniversalTopAreaAdapter.MEMBER_CARD_TYPE);
        adapter.setItems(Arrays.asList(item(200, "https://pay.invalid/d?x=1", false, 0), item(110, null, true, 1)));

        UniversalTopAreaAdapter.TopAreaViewHolder link = bind(adapter, 0);
        // The link row's arrow is gone, and clicking its checkbox publishes nothing.
        assertEquals(View.GONE, link.getTopAreaView().getArrow().getVisibility());
        link.getTopAreaView().getCheckbox().performClick();
        UniversalTopAreaAdapter.TopAreaViewHolder member = bind(adapter, 1);
        assertEquals(1, member.getTopAreaView().getCardContainer().getChildCount());
        member.getTopAreaView().getCheckbox().performClick();
        // No intent at all is published, neither from binding the selected row nor from either
        // click.
        intents.assertEmpty();
    }
}
