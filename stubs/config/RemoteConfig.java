// Stand-in for the remote config service: no config server is reachable here, so a config is read
// from the toggle stand-in's local store, as the parameters of the toggle of the config's name; a
// key the store lacks takes the caller's default.
package config;

import com.didichuxing.apollo.sdk.Apollo;

public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static Object getConfig(String name, String key, Object defaultValue) {
        return Apollo.getToggle(name).getExperiment().getParam(key, defaultValue);
    }
}
