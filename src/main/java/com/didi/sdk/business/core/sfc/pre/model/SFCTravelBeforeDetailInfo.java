package com.didi.sdk.business.core.sfc.pre.model;

import java.io.Serializable;

/**
 * The travel shown on the page before a carpool trip starts.
 */
public class SFCTravelBeforeDetailInfo implements Serializable {
    public String travelId;
    /** The height of the travel card, in pixels, once laid out. */
    public int cardHeight;
}
