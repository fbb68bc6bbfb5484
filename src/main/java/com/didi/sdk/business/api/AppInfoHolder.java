/*
 * One shared instance is filled by init from the package manager and the app's resources, then
 * read through its getters. Before init the strings are empty, versionCode is 0 and debuggable is
 * false. The company id and channel are not stored but read from AppConstants on each call, and
 * isEnabled asks SwitchManager each time.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peltelin.driver.R;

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
    private String gradientStartColor = "";
    private String gradientEndColor = "";

    public static AppInfoHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        gradientStartColor = hex(context.getColor(R.color.main_color));
        gradientEndColor = hex(context.getColor(R.color.first_color));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // getLongVersionCode puts the major version in the high 32 bits. The int cast on the
            // next line keeps only the low 32 bits, while buildNumber keeps the full long.
            buildNumber = String.valueOf(info.getLongVersionCode());
            versionCode = (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, versionCode keeps its earlier value, which is 0 on
            // the first init.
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

    public String getAppName() {
        return appName;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return AppConstants.getAppChannel();
    }

    /**
     * Whether the themed card style is on: the remote switch "hh_theme_card_style", off by default.
     */
    public boolean isEnabled() {
        return SwitchManager.getInstance().getToggle("hh_theme_card_style", false).isEnabled();
    }

    /**
     * The two ends of the app's gradient, the main colour and the first colour, as "#AARRGGBB".
     */
    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public String getGradientEndColor() {
        return gradientEndColor;
    }

    private static String hex(int color) {
        // The %08X pattern pads to eight upper-case hex digits with alpha first, so 0xFF00A0E9
        // gives "#FF00A0E9", and a negative int prints as its unsigned bits.
        return String.format("#%08X", color);
    }
}
