/*
 * Declares a contract with one method, release(), for implementers to provide.
 */
package com.didi.map.sdk.assistant.business;

public interface PresenterHost {

    void release();
}
