package com.didi.sdk.keyreport.reportparameter.input;

/**
 * The fix that goes with a key report.
 */
public class FixInfo {
}
