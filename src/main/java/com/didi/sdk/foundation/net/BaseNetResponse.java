package com.didi.sdk.foundation.net;

/**
 * The fields that every answer of the app's server carries: errno 0 is success.
 */
public class BaseNetResponse {
    public int errno;
    public String errmsg;
}
