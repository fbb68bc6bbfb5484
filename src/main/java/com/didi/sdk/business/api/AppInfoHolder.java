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

    public static AppInfoHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            buildNumber = String.valueOf(info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            buildNumber = "";
        }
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

    public String getCompanyId() {
        return AppConstants.getCompanyId();
    }

    public boolean isDebuggable() {
        ApplicationInfo info = AppContextHolder.getInstance().getAppContext().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
