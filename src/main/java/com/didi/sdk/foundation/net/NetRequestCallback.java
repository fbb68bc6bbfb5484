package com.didi.sdk.foundation.net;

/**
 * The result of a request: the parsed answer, or an error when no answer could be had.
 */
public interface NetRequestCallback<T> {
    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
