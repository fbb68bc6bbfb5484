package com.didi.sdk.business.core.msg.api.model;

/**
 * A message shown on the home page.
 */
public class HomeMsg {
    public String mUid;
}
