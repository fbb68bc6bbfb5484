package com.didi.sdk.keyreport.unity;

/**
 * The details of a reported event.
 */
public class EventDetail {
}
