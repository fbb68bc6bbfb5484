package com.didi.sdk.keyreport.unity.fromserver;

import java.io.Serializable;

/**
 * The votes on a reported road event.
 */
public class EventVoteDetail implements Serializable {
    public int errno;
    public String errmsg;
}
