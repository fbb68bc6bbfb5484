// Stand-in for the remote config service: no config server is reachable here, so no remote value
// is known and every key takes the caller's default.
package config;

public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static Object getConfig(String name, String key, Object defaultValue) {
        return defaultValue;
    }
}
