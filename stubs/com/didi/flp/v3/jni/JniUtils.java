// Stand-in for the native dead-reckoning (VDR/ESKF) engine. It keeps what it is fed (sensor
// samples, navigation context, order state) and, while started, passes each position fix on as
// the fused location (provider "vdr"); it does no sensor fusion of its own.
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public final class JniUtils {
    private static boolean initialized;
    private static boolean running;
    private static boolean is84;
    private static String ephFilePath = "";
    private static int accelerationCount;
    private static String gnssMeasurements;
    private static byte[] navData = new byte[0];
    private static long[] routeIds = new long[0];
    private static long currentRouteId = -1;
    private static int orderStartFlag;
    private static String orderId = "";
    private static int orderStage;
    private static int sensorStatus;
    private static double[] wifiLocation;

    private JniUtils() {
    }

    public static synchronized void initWrapper(int mode, boolean debug, boolean minSystem, boolean useGnss,
                                                int fusionVersion, boolean outputWgs84) {
        initialized = true;
        is84 = outputWgs84;
    }

    public static synchronized void startVDR() {
        running = initialized;
    }

    public static synchronized void stopVDR() {
        running = false;
    }

    public static synchronized boolean isRunning() {
        return running;
    }

    public static synchronized void setEphFilePath(String path) {
        ephFilePath = path;
    }

    public static synchronized void updateAcceleration(float[] values, long localTimeMills, long timeStampMs) {
        accelerationCount++;
    }

    public static synchronized void updateGyroscope(float[] values, long localTimeMills, long timeStampMs) {
    }

    public static synchronized void updateOrientation(float x, float y, float z, long timeStamp) {
    }

    public static synchronized int getAccelerationCount() {
        return accelerationCount;
    }

    public static synchronized void setGNSSMeasurements(String json) {
        gnssMeasurements = json;
    }

    public static synchronized String getGNSSMeasurements() {
        return gnssMeasurements;
    }

    public static synchronized void setNavData(byte[] data) {
        navData = data;
    }

    public static synchronized byte[] getNavData() {
        return navData;
    }

    public static synchronized void setRouteIds(long[] allRouteIds, long current) {
        routeIds = allRouteIds == null ? new long[0] : allRouteIds;
        currentRouteId = current;
    }

    public static synchronized long getCurrentRouteId() {
        return currentRouteId;
    }

    public static synchronized void resetNavState() {
        navData = new byte[0];
        routeIds = new long[0];
        currentRouteId = -1;
    }

    public static synchronized void setOrderInfo(int startFlag, String id) {
        orderStartFlag = startFlag;
        orderId = id;
    }

    public static synchronized String getOrderId() {
        return orderId;
    }

    public static synchronized void setOrderStage(int stage) {
        orderStage = stage;
    }

    public static synchronized int getOrderStage() {
        return orderStage;
    }

    public static synchronized void setSensorStatus(int flag) {
        sensorStatus = flag;
    }

    public static synchronized void setWifiLocation(double longitude, double latitude, float accuracy, long time) {
        wifiLocation = new double[]{longitude, latitude, accuracy, time};
    }

    /** A position fix; while started it comes back as the fused location. */
    public static void setLocation(double longitude, double latitude, float accuracy, float bearing,
                                   float speed, long time) {
        synchronized (JniUtils.class) {
            if (!running) {
                return;
            }
        }
        NativeUtils.onFuseLocChanged(new DLocation(latitude, longitude, accuracy, bearing, speed, time, "vdr"));
    }
}
