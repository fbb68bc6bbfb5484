// Stand-in for the remote toggle SDK (Apollo): no toggle server is reachable here, so no remote
// value is known and every toggle takes the caller's default.
package com.didichuxing.apollo.sdk;

public final class Apollo {
    private Apollo() {
    }

    public static IToggle getToggle(String name, boolean defaultValue) {
        return () -> defaultValue;
    }

    /** A toggle with no default given is off. */
    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }
}
