// Stand-in for the location SDK's listener update option.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocationUpdateOption {
}
