/*
 * Holds one parsed page of carpool orders: each order groups its route, match, departure, price,
 * invite text, tags and corner tag, and the page carries a hasMore flag.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

import bv.TagDisplayable;

/**
 * One page of carpool orders.
 */
public class SFCOrderResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<Order> list;
        /**
         * A primitive, so it stays false when the answer omits it.
         */
        public boolean hasMore;
    }

    public static class Order {
        public Route route;
        public Text match;
        public Departure departure;
        public Text price;
        public Text invite;
        public List<Tag> tags;
        public TopRightTag topRightTag;
    }

    public static class Route {
        public String orderId;
        public String fromAddress;
        public String fromDist;
        public String toAddress;
        public String toDist;
    }

    /**
     * Several order parts share this one-string wrapper.
     */
    public static class Text {
        public String text;
    }

    public static class Departure {
        public String time;
    }

    public static class Tag implements TagDisplayable {
        public String text;

        /**
         * Returns the raw text, possibly null.
         */
        @Override
        public String getTagText() {
            return text;
        }
    }

    public static class TopRightTag {
        /**
         * False when missing, like hasMore.
         */
        public boolean show;
        public String text;
        public String startColor;
        public String endColor;
        public String textColor;
    }
}
