// Stand-in for the remote toggle SDK (Apollo): no toggle server is reachable here, so toggles are
// read from a local store on this machine, the app's "apollo_toggles" preferences: one string per
// toggle, under its name, holding JSON {"allow": true|false, "params": {...}}. A toggle the store
// lacks (or an unreadable entry) takes the caller's default (off when none is given) and carries
// an experiment without parameters, whose lookups give the caller's defaults.
package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class Apollo {
    private Apollo() {
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static IToggle getToggle(String name, boolean defaultValue) {
        String stored = AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).getString(name, null);
        if (stored != null) {
            try {
                JSONObject toggle = new JSONObject(stored);
                JSONObject params = toggle.optJSONObject("params");
                return new Toggle(toggle.optBoolean("allow", defaultValue), params == null ? new JSONObject() : params);
            } catch (JSONException e) {
                // unreadable: as if the store lacked it
            }
        }
        return new Toggle(defaultValue, new JSONObject());
    }

    private static final class Toggle implements IToggle, IExperiment {
        private final boolean allow;
        private final JSONObject params;

        Toggle(boolean allow, JSONObject params) {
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
            Object value = params.opt(key);
            if (value instanceof Number && defaultValue instanceof Long) {
                // JSON gives small whole numbers as Integer
                value = ((Number) value).longValue();
            }
            if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
                return defaultValue;
            }
            return (T) value;
        }

        @Override
        public JSONObject toJsonObject() {
            try {
                return new JSONObject().put("params", params);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
