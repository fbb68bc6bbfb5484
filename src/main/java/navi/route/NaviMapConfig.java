/*
 * Holds numeric map-mode constants plus three mutable static settings read by any code using the
 * class: the current mode, starting at 1 (NAVI_MAP_MODE_3DNAVIGATION), and camera and lane display
 * flags.
 */
package navi.route;

public class NaviMapConfig {
    public static final int NAVI_MAP_MODE_2DFULLBROWSER = 2;
    public static final int NAVI_MAP_MODE_2DFULLBROWSER_NEARESTPASSPOINT = 4;
    public static final int NAVI_MAP_MODE_2DFULLBROWSER_SECOND = 22;
    public static final int NAVI_MAP_MODE_2DNAVIGATION = 3;
    public static final int NAVI_MAP_MODE_3DNAVIGATION = 1;
    public static final int NAVI_MAP_MODE_LIGHT = 5;
    public static int curNaviMapMODE = 1;
    public static boolean isShowCamera = false;
    public static boolean isShowNaviLane = true;
}
