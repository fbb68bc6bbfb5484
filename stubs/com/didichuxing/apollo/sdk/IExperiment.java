// Stand-in for the remote toggle SDK's experiment: the parameters that a toggle carries.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface IExperiment {

    /** The named parameter, or the default when it is absent or of another type. */
    <T> T getParam(String key, T defaultValue);

    /** The experiment as JSON: {"params": {...}}. */
    JSONObject toJsonObject();
}
