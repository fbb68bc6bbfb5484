/*
 * Checks NOrderInfo as Gson parses it from JSON: how the raw status maps to a status type and
 * state checks, how a carpool parent splits into child orders, and how tags choose a solid or
 * gradient background.
 */
package com.peltelin.driver.order_serving.serving.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The serving order model: its state rules and carpool split; and its tags. */
@RunWith(RobolectricTestRunner.class)
public class NOrderInfoTest {
    /**
     * A fresh Gson maps JSON keys such as oid and status onto the model's fields.
     */
    private static NOrderInfo order(String json) {
        return new Gson().fromJson(json, NOrderInfo.class);
    }

    @Test
    public void statusRules() {
        NOrderInfo waiting = order("{\"oid\":\"o1\",\"status\":2}");
        // Status 2 gives type 2, which counts as waiting for dispatch and before serving.
        assertEquals(2, waiting.getOrderStatusType());
        assertTrue(waiting.isWaitingState() && waiting.isWaitingDispatch() && waiting.isBeforeServing());
        assertFalse(waiting.isOrderInProgress());

        NOrderInfo arrived = order("{\"oid\":\"o1\",\"status\":5}");
        // Status 5 gives type 1025, which counts as arrived and in progress.
        assertEquals(1025, arrived.getOrderStatusType());
        assertTrue(arrived.isArrived() && arrived.isOrderInProgress());
        assertFalse(arrived.isWaitingState() || arrived.isNeedPickupPassenger());
        assertTrue(order("{\"status\":7}").isCancelledState());
        assertTrue(order("{\"status\":2011}").isPendingPay());
        // Equality ignores status here: both orders have oid o1 and compare equal.
        assertEquals(waiting, arrived);
    }

    @Test
    public void carpoolSplitsIntoChildOrdersSharingTheTrip() {
        NOrderInfo carpool = order("{\"oid\":\"parent\",\"travel_detail\":{\"travel_id\":\"t1\",\"travel_type\":3},"
                + "\"order_list\":[{\"oid\":\"c1\",\"status\":4},{\"oid\":\"c2\",\"status\":1}]}");
        // travel_type 3 with an order_list makes a carpool. isSameTravel matches its travel id t1
        // but not an empty id.
        assertTrue(carpool.isCarpool() && carpool.isNeedPickupPassenger() && carpool.isSameTravel("t1"));
        assertFalse(carpool.isCarpoolCompleted() || carpool.isSameTravel(""));
        List<NOrderInfo> split = carpool.getSplitOrders();
        assertEquals(2, split.size());
        // Children come out in order_list order, each with its own oid and status.
        assertEquals("c1", split.get(0).getOrderId());
        assertTrue(split.get(0).isServing());
        // The child holds the parent's travelDetail object itself, not a copy, so it reads t1.
        assertSame(carpool.travelDetail, split.get(1).travelDetail);
        assertEquals("t1", split.get(1).getTravelId());

        NOrderInfo single = order("{\"oid\":\"o1\"}");
        // An order with no order_list splits into a list holding that same object.
        assertSame(single, single.getSplitOrders().get(0));
    }

    @Test
    public void tagsGiveGradientOrSolidBackground() {
        TagEntity tag = new Gson().fromJson("{\"background_color\":\"#111111\"}", TagEntity.class);
        assertArrayEquals(new String[]{"#111111"}, tag.optBackgroundColors());
        tag.backgroundColorStart = "#000000";
        tag.backgroundColorEnd = "#FFFFFF";
        // Once start and end colors are set, they are returned as a pair in place of the single
        // color.
        assertArrayEquals(new String[]{"#000000", "#FFFFFF"}, tag.optBackgroundColors());
        assertNull(new TagInfo().optBackgroundColors());
        // Parsing JSON with no expiry field leaves expireTime at FREE_COMMISSION_SHOW_DURATION.
        assertEquals(TagInfo.FREE_COMMISSION_SHOW_DURATION, new Gson().fromJson("{}", TagInfo.class).expireTime);
    }
}
