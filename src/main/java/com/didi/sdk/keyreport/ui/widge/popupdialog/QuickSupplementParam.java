/*
 * Holds the settings for a quick supplement popup as a serializable bundle of public fields. It
 * carries the list of report items to show, identifiers for the page, app, user and order, the
 * language, an extension string, night mode and title flags, and whether the client is a driver
 * client. A sub-popup listener is kept privately behind a setter and getter. The listener's two
 * callbacks report an item choice by position and the popup's closing.
 */
package com.didi.sdk.keyreport.ui.widge.popupdialog;

import com.didi.sdk.keyreport.apolloparameter.ItemShowInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Parameters for the quick supplement popup
 */
public class QuickSupplementParam implements Serializable {

    /**
     * Starts as an empty list rather than null, so callers can add items or iterate without a null
     * check.
     */
    public ArrayList<ItemShowInfo.EventItemInfo> report_list = new ArrayList<>();

    /**
     * Stays null until setSubPopSelectedListener is called, so callers must check before invoking
     * it.
     */
    private SubPopSelectedListener subPopSelectedListener;

    // current page id
    public String currentPageId;

    public String appId;

    public String lang;

    // Extended field
    public String extendParam;

    // Is night mode or not
    public boolean isNightMode = false; // It is false by default.

    // Title field
    public String mDialogTitilValue;

    // Whether the client is the driver client
    public boolean isDriverClient;

    // Current user ID
    public String userId;

    // Current order id
    public String orderId;

    public void setSubPopSelectedListener(SubPopSelectedListener subPopSelectedListener) {
        this.subPopSelectedListener = subPopSelectedListener;
    }

    public SubPopSelectedListener getSubPopSelectedListener() {
        return subPopSelectedListener;
    }

    /**
     * Receives the zero-based position and item chosen in the sub-popup, then a separate notice
     * once that popup closes.
     */
    public interface SubPopSelectedListener {
        void onItemSelected(int position, ItemShowInfo.EventItemInfo itemInfo);

        void onSubPopClosed();
    }

    /**
     * Prints every field, including the listener's own toString; isDriverClient is quoted like the
     * string fields even though it is a boolean.
     */
    @Override
    public String toString() {
        return "QuickSupplementParam{" +
                "report_list=" + report_list +
                ", subPopSelectedListener=" + subPopSelectedListener +
                ", currentPageId='" + currentPageId + '\'' +
                ", appId='" + appId + '\'' +
                ", lang='" + lang + '\'' +
                ", extendParam='" + extendParam + '\'' +
                ", isNightMode=" + isNightMode +
                ", mDialogTitilValue='" + mDialogTitilValue + '\'' +
                ", isDriverClient='" + isDriverClient + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
