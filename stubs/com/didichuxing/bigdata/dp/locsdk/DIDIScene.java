// Stand-in for the location SDK's location scene.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDIScene {
}
