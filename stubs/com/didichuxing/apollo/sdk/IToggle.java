// Stand-in for the remote toggle SDK's toggle type.
package com.didichuxing.apollo.sdk;

public interface IToggle {
    boolean allow();

    /** The experiment that the toggle carries, with its parameters. */
    IExperiment getExperiment();
}
