package com.didi.map.sdk.assistant.orange;

/**
 * A view that follows an assistant's status.
 */
public interface StatusListener {
    void bindPresenter(BaseOrangePresenter presenter);

    void setStatus(int status);
}
