// Stand-in for the remote toggle SDK's toggle type.
package com.didichuxing.apollo.sdk;

public interface IToggle {
    boolean allow();

    /** No experiment is known here: each parameter takes the caller's default. */
    default IExperiment getExperiment() {
        return new IExperiment() {
            @Override
            public <T> T getParam(String key, T defaultValue) {
                return defaultValue;
            }
        };
    }
}
