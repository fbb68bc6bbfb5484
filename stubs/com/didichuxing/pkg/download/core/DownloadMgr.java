// Stand-in for the offline-package download module's manager: holds the context and the
// environment ("online" unless set) it was started with.
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {
    private static Context context;
    private static final Config CONFIG = new Config();

    private DownloadMgr() {
    }

    public static void init(Context ctx, String environment) {
        context = ctx.getApplicationContext();
        CONFIG.environment = environment;
    }

    public static Context getContext() {
        return context;
    }

    public static Config config() {
        return CONFIG;
    }

    public static final class Config {
        private volatile String environment = "online";

        public String environment() {
            return environment;
        }
    }
}
