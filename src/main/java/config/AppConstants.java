package config;

import android.graphics.Color;

import com.didi.sdk.business.api.HostConfig;

/**
 * This build's constants. Keys and secrets of outside services are not part of the source: they
 * stay empty.
 */
public final class AppConstants {
    private AppConstants() {
    }

    public static String getAppKey() {
        return "";
    }

    public static String getSecretKey() {
        return "";
    }

    public static String getAppSecret() {
        return "";
    }

    public static String getWxKey() {
        return "";
    }

    public static String getAppId() {
        return "130002";
    }

    public static String getSecondaryAppId() {
        return "";
    }

    public static boolean useDefaultAppId() {
        return false;
    }

    public static String getBizType() {
        return "driver";
    }

    public static String getCompanyId() {
        return "1";
    }

    public static int getFlavorCode() {
        return 1;
    }

    public static String getAppFlavor() {
        return "driver";
    }

    public static String getAppChannel() {
        return "official";
    }

    public static String getChannelName() {
        return "official";
    }

    public static String getProtocolName() {
        return "peltelin";
    }

    public static int getSecondaryColor() {
        return Color.parseColor("#FF6435");
    }

    public static String getBuildType() {
        return "release";
    }

    public static String getBuildTime() {
        return "2026-12-16";
    }

    public static String getMsgGateType() {
        return "push";
    }

    public static String getGatewayType() {
        return "http";
    }

    /**
     * The source that orders of this app are marked with.
     */
    public static String getDefaultOrderSource() {
        return "driver_app";
    }

    /**
     * Passengers have no picture of their own in this app: their avatar is the app's default
     * one, which the base host serves.
     */
    public static String getDefaultAvatarUrl() {
        return HostConfig.instance().getBaseHost() + "/static/default_avatar.png";
    }
}
