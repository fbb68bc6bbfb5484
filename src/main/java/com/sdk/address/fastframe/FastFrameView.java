package com.sdk.address.fastframe;

/**
 * The base view contract of the address pages: show the page's content once it is ready.
 */
public interface FastFrameView {
    void showContentView();
}
