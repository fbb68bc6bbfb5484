// Stand-in for the fused-location library's remote settings, read once from the remote toggle
// service.
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;

public class ApolloProxy {
    public static final ApolloProxy instance = new ApolloProxy();

    /** The engine settings. */
    public static class Config {
        /** Work in WGS-84; otherwise positions are turned into GCJ-02 first. */
        public boolean is84 = Apollo.getToggle("flp_vdr_wgs84", false).allow();
        public boolean isOpenGnss = Apollo.getToggle("flp_vdr_gnss_measurements", false).allow();
        public boolean isUseGnss = Apollo.getToggle("flp_vdr_use_gnss", false).allow();
        public int fusionVersion = Apollo.getToggle("flp_vdr_fusion", false).getExperiment().getParam("version", 0);
    }

    public final Config config = new Config();

    public static ApolloProxy getInstance() {
        return instance;
    }

    public static boolean isOpenWifiLocationNav() {
        return Apollo.getToggle("flp_wifi_location_nav", false).allow();
    }
}
