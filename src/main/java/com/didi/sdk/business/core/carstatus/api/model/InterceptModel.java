package com.didi.sdk.business.core.carstatus.api.model;

import java.io.Serializable;

/**
 * The server's message that intercepts an action on the order: a title and its text.
 */
public class InterceptModel implements Serializable {
    public String title;
    public String content;
}
