/*
 * Declares accessors only; the values, and any defaults, come from an implementation, and the
 * interface holds no state of its own.
 */
package com.didi.sdk.business.api;

/**
 * The host app's identity, keys, colours and user agent, read by SDK code.
 */
public interface BizConfig {
    String getBizType();

    String getOriginId();

    String getPackageName();

    String getPlatformType();

    String getProductId();

    String getTerminalId();

    String getVersionCode();

    String getVersionName();

    boolean isDebuggable();

    String getUserAgent();

    int getFlavorCode();

    String getAppId();

    int getProtocolVersion();

    String getBusinessCompanyId();

    String getDebugAppId();

    boolean isStandaloneBrandApp();

    String getSecretKey();

    String getWxKey();

    String getCompanyId();

    String getAppSecret();

    boolean isSecondaryUnionApp();

    /**
     * Nothing here ties isUnionApp, isPrimaryUnionApp, isSecondaryUnionApp and getUnionAppFlag
     * together, so whether they agree is up to the implementation.
     */
    boolean isPrimaryUnionApp();

    int getUnionAppFlag();

    int getAboutUsLogoRes();

    String getProtocolName();

    int getMainColor();

    int getSecondaryColor();

    int getLauncherIconRes();

    boolean isUnionApp();

    int getFirstColor();

    String getAppChannel();

    String getSdkAppId();

    boolean isSpecialAppId();

    String getAppFlavor();

    /**
     * The user agent and its prefix are separate accessors, and the interface does not say whether
     * one contains the other.
     */
    String getUserAgentPrefix();

    String getSecondaryAppId();

    String getDebugInfo();

    String getGatewayType();

    String getAppIdResource();

    String getChannelName();

    String getPlatformLevel();
}
