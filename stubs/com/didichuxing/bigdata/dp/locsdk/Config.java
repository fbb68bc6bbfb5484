// Stand-in for the location SDK's settings types.
package com.didichuxing.bigdata.dp.locsdk;

public final class Config {
    private Config() {
    }

    public enum LocatePermissonStrategy {
        ASK, SILENT
    }

    public enum LocateMode {
        HIGH_ACCURACY, SAVE_POWER
    }
}
