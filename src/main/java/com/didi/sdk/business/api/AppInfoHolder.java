package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import config.AppConstants;

/**
 * The installed app's identity, read once from the package at start.
 */
public class AppInfoHolder {
    private static final AppInfoHolder INSTANCE = new AppInfoHolder();
    private String packageName = "";
    private String buildNumber = "";
    private String appName = "";
    private int versionCode;
    private boolean debuggable;

    public static AppInfoHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            buildNumber = String.valueOf(info.getLongVersionCode());
            versionCode = (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            buildNumber = "";
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        debuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        appName = String.valueOf(appInfo.loadLabel(context.getPackageManager()));
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The build number is the package's version code.
     */
    public String getBuildNumber() {
        return buildNumber;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    /**
     * The app's label as the launcher shows it.
     */
    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getCompanyId() {
        return AppConstants.getCompanyId();
    }
}
