package is;

/** The map's named zoom levels. */
public final class MapZoomUtils {
    public static final float DEFAULT_LEVEL = 16f;

    private MapZoomUtils() {
    }

    /** "normal_maplevel" frames a single spot, "wide_maplevel" the streets around it. */
    public static float getMapLevel(String name) {
        if ("normal_maplevel".equals(name)) {
            return 17f;
        }
        if ("wide_maplevel".equals(name)) {
            return 15f;
        }
        return DEFAULT_LEVEL;
    }
}
