/*
 * Gives home message cards value equality: two cards are equal when all six fields match, the
 * bottom link compared by its text and link, so equal cards also hash alike.
 */
package com.didi.sdk.business.core.msg.api.model;

import java.util.Objects;

/**
 * A message card of the home page.
 */
public class HomeMsg {
    public String mUid;
    public String mTitle;
    public String mText;
    /** The card's own link. */
    public String mUrl;
    public String mStatisticsContent;
    public Bottom mBottom;

    public static class Bottom {
        public String mText;
        public String mUrl;

        @Override
        public boolean equals(Object o) {
            // instanceof also turns a null argument into false.
            if (!(o instanceof Bottom)) {
                return false;
            }
            Bottom other = (Bottom) o;
            // Objects.equals treats two nulls as equal, so two Bottoms with no text and no link
            // match.
            return Objects.equals(mText, other.mText) && Objects.equals(mUrl, other.mUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mText, mUrl);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HomeMsg)) {
            return false;
        }
        HomeMsg other = (HomeMsg) o;
        // Bottoms compare by value, not by identity.
        return Objects.equals(mUid, other.mUid) && Objects.equals(mTitle, other.mTitle)
                && Objects.equals(mText, other.mText) && Objects.equals(mUrl, other.mUrl)
                && Objects.equals(mStatisticsContent, other.mStatisticsContent)
                && Objects.equals(mBottom, other.mBottom);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUid, mTitle, mText, mUrl, mStatisticsContent, mBottom);
    }
}
