package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The app's remote feature switches, read from Apollo.
 */
public class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    /**
     * The named switch; its default state holds when no value is known for it.
     */
    public Toggle getToggle(String name, boolean defaultValue) {
        return new Toggle(Apollo.getToggle(name, defaultValue).allow());
    }

    public static class Toggle {
        private final boolean enabled;

        Toggle(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The named switch with its experiment parameters; off when no value is known for it.
     */
    public Switch get(String name) {
        return new Switch(Apollo.getToggle(name, false));
    }

    public static class Switch {
        private final IToggle toggle;

        Switch(IToggle toggle) {
            this.toggle = toggle;
        }

        public boolean allow() {
            return toggle.allow();
        }

        public IExperiment experiment() {
            return toggle.getExperiment();
        }
    }
}
