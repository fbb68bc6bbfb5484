// Stand-in for the remote toggle SDK's toggle type.
package com.didichuxing.apollo.sdk;

public interface IToggle {
    boolean allow();

    /**
     * No experiment value is known here, so every parameter takes the caller's default.
     */
    default IExperiment getExperiment() {
        return new IExperiment() {
            @Override
            public <T> T getParam(String key, T defaultValue) {
                return defaultValue;
            }
        };
    }
}
