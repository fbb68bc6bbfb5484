/*
 * Holds the analytics set-up in final fields, which only the Builder can fill. Callers set what
 * they need on a Builder and then call build. Any field left unset stays null, because neither the
 * builder nor the constructor checks its input.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The analytics set-up: the hosts that events go to and the provider of the app's parameters.
 */
public class OmegaConfig {
    public final Context context;
    public final String masHost;
    public final String omegaHost;
    public final ParamProvider paramProvider;

    /**
     * Private, so every instance comes from Builder.build.
     */
    private OmegaConfig(Builder builder) {
        context = builder.context;
        masHost = builder.masHost;
        omegaHost = builder.omegaHost;
        paramProvider = builder.paramProvider;
    }

    /**
     * The config keeps the provider object itself, not the values it returns, so each value comes
     * from the provider whenever a user of the config asks.
     */
    public interface ParamProvider {
        String companyId();

        String packageName();

        String appId();

        String channel();
    }

    public static class Builder {
        private Context context;
        private String masHost;
        private String omegaHost;
        private ParamProvider paramProvider;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder masHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder omegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder paramProvider(ParamProvider paramProvider) {
            this.paramProvider = paramProvider;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current fields, so the same builder
         * can be changed and built again without affecting configs already built.
         */
        public OmegaConfig build() {
            return new OmegaConfig(this);
        }
    }
}
