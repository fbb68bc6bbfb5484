package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The set-up of the app's log: the context whose files folder keeps the log file.
 */
public class LogConfig {
    public final Context context;

    public LogConfig(Context context) {
        this.context = context;
    }
}
