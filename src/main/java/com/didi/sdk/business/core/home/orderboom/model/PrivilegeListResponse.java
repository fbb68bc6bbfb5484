/*
 * Holds the parsed privilege list: each item carries its title, icon, price type, tags, tips and
 * link, and tags can be shown through TagDisplayable.
 */
package com.didi.sdk.business.core.home.orderboom.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

import bv.TagDisplayable;

/**
 * The driver's order-boom privileges.
 */
public class PrivilegeListResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        /**
         * Null when the answer has no list.
         */
        public List<PrivilegeItem> list;

        public static class PrivilegeItem {
            public String title;
            public String icon;
            public String priceType;
            public List<Tag> tags;
            public List<String> tips;
            public String jumpUrl;
        }
    }

    /**
     * getTagText hands back the raw text, which may be null.
     */
    public static class Tag implements TagDisplayable {
        public String text;

        @Override
        public String getTagText() {
            return text;
        }
    }

    /**
     * A separate shape from Data's items; its style groups four colour strings.
     */
    public static class Privilege {
        public Style style;

        public static class Style {
            public String backgroundColor;
            public String color;
            public String startColorHex;
            public String endColorHex;
        }
    }
}
