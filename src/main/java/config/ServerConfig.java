package config;

import com.didi.sdk.business.api.HostConfig;

/** The face check service's base URL, under the app's base host. */
public final class ServerConfig {
    public static String path = HostConfig.instance().getBaseHost() + "/face";

    private ServerConfig() {
    }
}
