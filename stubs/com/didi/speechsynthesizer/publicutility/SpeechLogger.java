// Stand-in for the speech synthesizer SDK's logger: lines go to the system log.
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

public final class SpeechLogger {
    private static final String TAG = "SpeechLogger";

    private SpeechLogger() {
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void logV(String msg) {
        Log.v(TAG, msg);
    }
}
