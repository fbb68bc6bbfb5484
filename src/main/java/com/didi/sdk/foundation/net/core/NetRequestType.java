package com.didi.sdk.foundation.net.core;

/**
 * The HTTP method of a request: GET sends the parameters in the query, POST in a form body.
 */
public enum NetRequestType {
    GET,
    POST
}
