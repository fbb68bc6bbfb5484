// Stand-in for the remote toggle SDK (Apollo): no toggle server is reachable here, so no remote
// value is known: every toggle takes the caller's default (off when none is given) and carries an
// experiment without parameters, whose lookups give the caller's defaults.
package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public final class Apollo {
    private Apollo() {
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static IToggle getToggle(String name, boolean defaultValue) {
        return new Toggle(defaultValue, Collections.emptyMap());
    }

    private static final class Toggle implements IToggle, IExperiment {
        private final boolean allow;
        private final Map<String, Object> params;

        Toggle(boolean allow, Map<String, Object> params) {
            this.allow = allow;
            this.params = params;
        }

        @Override
        public boolean allow() {
            return allow;
        }

        @Override
        public IExperiment getExperiment() {
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getParam(String key, T defaultValue) {
            Object value = params.get(key);
            if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
                return defaultValue;
            }
            return (T) value;
        }

        @Override
        public JSONObject toJsonObject() {
            try {
                return new JSONObject().put("params", new JSONObject(params));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
