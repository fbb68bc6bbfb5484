/*
 * Decides which MapVendor the host app gets, mainly from the app's package name and sometimes from
 * Apollo toggles. It also reads a few other Apollo toggles that switch map type, a tile layer and
 * a navigation feature. All members are static and keep no state of their own, so each call reads
 * the package name through DeviceInfo and queries Apollo again. selectVendor runs an ordered chain
 * of package checks where the first match wins, so an earlier branch hides any later one for the
 * same package.
 */
package app.belrirel;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import device.DeviceInfo;

public class VendorSelector {

    /**
     * Parameter name that getNaviFeatureValue reads from the navigation-feature experiment.
     */
    public static final String NAVI_FEATURE_TAG = "NAVI_FEATURE";

    /** Apollo Toggle 上对应的 Key */
    public static final String SOFA_DRIVER_MAP_TOGGLE = "sofa_driver_didi_map";

    public static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";

    /**
     * When this toggle allows, selectVendor gives PKG_GSUI MapVendor.TENCENT instead of DIDI.
     */
    public static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";
    public static final String HWI_NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";

    public static final String HWI_NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";

    public static final String PASSENGER_MAPTYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";

    public static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";

    public static final String PASSENGER_MAPTYPE_NEW_TOGGLE =
        "didimap_android_psger_new_maptype_toggle";

    public static final String TENCENT_VENDOR = "tencent";
    public static final String PKG_PSNGER = "com.sdu.didi.psnger";

    public static final String PKG_ROUTER_DEMO = "com.didichuxing.map.maprouter.demo";

    public static final String MAP_TYPE_KEY = "map_type";

    public static final String PKG_APP99_PAX = "com.app99.pax";

    public static final String PKG_APP99_DRIVER = "com.app99.driver";

    public static final String PKG_GSUI = "com.sdu.didi.gsui";

    public static final String PKG_GSUI_TW = "com.sdu.didi.gsui.tw";

    public static final String PKG_ROUTER_DEMO_TW = "com.didichuxing.map.maprouter.demo.tw";

    public static final String PKG_GSUI_JP = "com.sdu.didi.gsui.jp";

    public static final String PKG_ROUTER_DEMO_JP = "com.didichuxing.map.maprouter.demo.jp";
    
    public static final String PKG_GSUI_HK = "com.sdu.didi.gsui.hk";

    public static final String PKG_ROUTER_DEMO_HK = "com.didichuxing.map.maprouter.demo.hk";

    public static final String PKG_DIDIGLOBAL_DRIVER = "com.didiglobal.driver";

    public static final String PKG_DIDIGLOBAL_DRIVER_AU = "com.didiglobal.driver.au";

    public static final String PKG_ROUTER_DEMO_GLOBAL = "com.didichuxing.map.maprouter.demo.global";

    public static final String PKG_PROVIDER = "com.didichuxing.provider";

    public static final String DIDI_TAG = "didi";

    /**
     * Matched as a substring, not as a whole package name, in selectVendor's catch-all branch.
     */
    public static final String DIDIGLOBAL_TAG = "didiglobal";

    public static final String PKG_SHARETRACK = "com.didi.sharetrack";
    
    /**
     * Always returns true and checks nothing.
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * vendor 取值，按 App 包名决定地图供应商
     *
     * @param vendor 初始化参数中的Vendor选择
     * @param context Context
     * @return 最终生效的 vendor
     */
    public static MapVendor selectVendor(MapVendor vendor, Context context) {
        // Stays empty when there is no context or application context, so no package branch
        // matches and the call reaches the final fallback.
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = DeviceInfo.getPackageName(context.getApplicationContext());
        }

        // China psng app
        if (packageName.equals(PKG_PSNGER)) {
            // For PKG_PSNGER only a GOOGLE request is kept; every other request, DMAP_ONLY and
            // null included, becomes DIDI.
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }
        }

        // China Driver
        if (packageName.equals(PKG_GSUI)) {
            // The toggle alone chooses between TENCENT and DIDI here, and the requested vendor is
            // ignored.
            if (Apollo.getToggle(NEW_MAP_TYPE_TOGGLE).allow()) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        }

        // SOFA Driver
        if (PKG_PROVIDER.equals(packageName) ) {
            // Only the allowed case returns here. When the toggle is off, PKG_PROVIDER matches
            // none of the later checks, contains no DIDIGLOBAL_TAG, and ends at the last line,
            // which keeps the requested vendor or gives DIDI for null.
            if (Apollo.getToggle(SOFA_DRIVER_MAP_TOGGLE).allow()) {
                return MapVendor.DIDI;
            }
        }

        // 99Psg forcing vendor Google
        if (PKG_APP99_PAX.equals(packageName)) {
            return MapVendor.GOOGLE;
        }

        // 99Driver forcing vendor Google
        if (PKG_APP99_DRIVER.equals(packageName)) {
            return MapVendor.GOOGLE;
        }

        // GSUI forcing vendor google for tw
        if (PKG_GSUI_TW.equals(packageName)) {
            return MapVendor.GOOGLE;
        }

        if (PKG_ROUTER_DEMO.equals(packageName)) {
            return MapVendor.DIDI;
        }

        // GSUI forcing vendor google for jp
        if (PKG_GSUI_JP.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        
        // GSUI forcing vendor didi for hk
        if (PKG_GSUI_HK.equals(packageName)) {
            return MapVendor.DIDI;
        }
        
        if (PKG_ROUTER_DEMO.equals(packageName)) {
            return MapVendor.DIDI;
        }
        
        if (PKG_ROUTER_DEMO_TW.equals(packageName)) {
            return MapVendor.GOOGLE;
        }

        if (PKG_ROUTER_DEMO_JP.equals(packageName)) {
            return MapVendor.GOOGLE;
        }
        
        if (PKG_ROUTER_DEMO_HK.equals(packageName)) {
            return MapVendor.DIDI;
        }

        if (PKG_DIDIGLOBAL_DRIVER.equals(packageName)) {
            return MapVendor.GOOGLE;
        }

        if (PKG_ROUTER_DEMO_GLOBAL.equals(packageName)) {
            return MapVendor.GOOGLE;
        }

        if (PKG_DIDIGLOBAL_DRIVER_AU.equals(packageName)) {
            return MapVendor.GOOGLE;
        }

        // world driver forcing vendor google for global market
        if (packageName.indexOf(DIDIGLOBAL_TAG) > 0) {
            return MapVendor.GOOGLE;
        }
        
        if (PKG_SHARETRACK.equals(packageName)) {
            return MapVendor.DIDI;
        }

        // Unlisted packages keep the vendor the caller asked for, and a null request falls back to
        // DIDI.
        return vendor == null ? MapVendor.DIDI : vendor;
    }

    /**
     * toggle是否可以用来控制地图类型切换
     */
    public static boolean isMapTypeToggleOn() {
        return Apollo.getToggle(MAP_TYPE_TOGGLE).allow();
    }

    /**
     * 是否显示Google Tile图层，仅对乘客App按 toggle 判断
     */
    public static boolean shouldShowGoogleTile(Context context) {
        // A null context gives false before any toggle is read.
        if (context == null) {
            return false;
        }
        String packageName = "";
        if (context.getApplicationContext() != null) {
            packageName = DeviceInfo.getPackageName(context.getApplicationContext());
        }

        if (packageName.equals(PKG_PSNGER)) {
            // Only PKG_PSNGER consults this toggle, calling getToggle with true as its second
            // argument. Every other package, including one left empty by a missing application
            // context, gets false.
            return Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true).allow();
        }

        return false;
    }

    public static String getNaviFeatureValue() {
        IToggle toggle =
            Apollo.getToggle(HWI_NAVI_FEATURE_TOGGLE);
        // Returns the experiment's NAVI_FEATURE_TAG parameter only while the toggle allows.
        // Callers get the same default string when the toggle is off as when the experiment lacks
        // the parameter.
        if (toggle.allow()) {
            return toggle.getExperiment().getParam(NAVI_FEATURE_TAG, "");
        }
        return "";
    }

}
