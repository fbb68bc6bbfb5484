package com.didi.sdk.keyreport.apolloparameter;

import java.io.Serializable;

/**
 * The report items that the key-report popups show.
 */
public class ItemShowInfo implements Serializable {

    /**
     * One event that the user can report.
     */
    public static class EventItemInfo implements Serializable {
        public String type;
        public String name;
    }
}
