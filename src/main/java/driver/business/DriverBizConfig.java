/*
 * Supplies the business SDK's BizConfig with this app's identity, version, branding, keys and
 * user-agent values, and is registered through @RegisterService. Most getters forward to
 * AppConstants, DeviceInfo or SDK holder singletons, and a few return fixed literals. The
 * union-app checks compare the running package name with two fixed package names, and isUnionApp
 * then drives both the union flag and the user-agent suffix. The two colors and the debug string
 * are computed on first use and cached in instance fields, so each instance reads them once unless
 * the cached value is still 0 or empty.
 */
package driver.business;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppInfoHolder;
import com.didi.sdk.business.api.BizConfig;
import com.didi.sdk.business.api.BusinessInfoProvider;
import com.didi.sdk.business.api.SdkConfigHolder;
import com.didi.sdk.business.api.SwitchManager;
import com.didi.sdk.tools.utils.SdkUtils;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.util.SystemUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.DeviceUtil;

import config.AppConstants;
import device.DeviceInfo;
import spi.RegisterService;

@RegisterService(BizConfig.class)
public class DriverBizConfig implements BizConfig {
    public static final String defaultAppId = "2010000001";
    /**
     * A value of 0 means the color has not been loaded yet; getMainColor and getFirstColor fill
     * these fields on demand.
     */
    public int cachedMainColor = 0;
    public int cachedFirstColor = 0;
    /**
     * Null or empty means getDebugInfo has not built the string yet.
     */
    public String cachedVersionInfo = null;

    @Override
    public String getBizType() {
        return AppConstants.getBizType();
    }

    @Override
    public String getOriginId() {
        return "";
    }

    @NonNull
    @Override
    public String getPackageName() {
        return DeviceInfo.getPackageName();
    }

    @Override
    public String getPlatformType() {
        return "2";
    }

    @Override
    public String getProductId() {
        return BusinessInfoProvider.getInstance().getBusinessId();
    }

    @Override
    public String getTerminalId() {
        return "";
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(SdkUtils.AppVersionUtil.getVersionCode(
                AppContextHolder.getInstance().getAppContext()));
    }

    @Override
    public String getVersionName() {
        return SdkUtils.AppVersionUtil.getVersionName(
                AppContextHolder.getInstance().getAppContext());
    }

    @Override
    public boolean isDebuggable() {
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }

    @Override
    public String getUserAgent() {
        String mSuffix = "";
        // The union suffix goes at the very end of the user agent, after any company-id splice.
        if (isUnionApp()) {
            mSuffix = "_union_app";
        }
        String ua = DeviceUtil.getUserAgent(AppContextHolder.getInstance().getAppContext());
        // The company id is spliced into the user agent only when the "hhdriver_ua_rule_change"
        // toggle is enabled.
        boolean isNewUA = SwitchManager.getInstance().getToggle("hhdriver_ua_rule_change", true)
                .isEnabled();
        if (isNewUA) {
            ua = insertSuffixIntoUa(ua);
        }

        // The result is the fixed prefix, then the device UA, then the suffix, for example
        // "mvpdriver/Android" + ua + "_union_app" in a union app.
        return getUserAgentPrefix() + ua + mSuffix;
    }

    @Override
    public int getFlavorCode() {
        return AppConstants.getFlavorCode();
    }

    @Override
    public String getAppId() {
        return AppConstants.getAppId();
    }

    @Override
    public int getProtocolVersion() {
        try {
            // getPlatformLevel returns "5", so this yields 5; if parsing throws, the method falls
            // through and returns 0.
            return Integer.parseInt(getPlatformLevel());
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    public String getBusinessCompanyId() {
        return BusinessInfoProvider.getInstance().getCompanyId();
    }

    @Override
    public String getDebugAppId() {
        // The fixed default id is returned only when AppConstants asks for it; otherwise the debug
        // app id is the empty string.
        if (AppConstants.useDefaultAppId()) {
            return defaultAppId;
        }
        return "";
    }

    @Override
    public boolean isStandaloneBrandApp() {
        // The package name here comes from AppInfoHolder, while the union checks read it from
        // DeviceInfo.
        return "com.example.brand.driver".equals(AppInfoHolder.getInstance().getPackageName());
    }

    @Override
    public String getSecretKey() {
        return AppConstants.getSecretKey();
    }

    @Override
    public String getWxKey() {
        return AppConstants.getWxKey();
    }

    @Override
    public @NonNull
    String getCompanyId() {
        return AppConstants.getCompanyId();
    }

    @Override
    public String getAppSecret() {
        return AppConstants.getAppSecret();
    }

    @Override
    public boolean isSecondaryUnionApp() {
        // The package-name constants are static fields declared further down the class, so they
        // are already set when this runs.
        return secondaryUnionPackageName.equals(DeviceInfo.getPackageName());
    }

    @Override
    public boolean isPrimaryUnionApp() {
        return primaryUnionPackageName.equals(DeviceInfo.getPackageName());
    }

    @Override
    public int getUnionAppFlag() {
        // The flag is 1 for either union package and 0 for any other package.
        if (isUnionApp()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getAboutUsLogoRes() {
        return R.drawable.ic_about_us_logo;
    }

    @Override
    public String getProtocolName() {
        return AppConstants.getProtocolName();
    }

    @Override
    public int getMainColor() {
        // The first call reads the color resource and later calls return the cached int; a color
        // that resolves to 0 would be read again on every call.
        if (cachedMainColor == 0) {
            cachedMainColor = AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.main_color);
        }
        return cachedMainColor;
    }

    @Override
    public int getSecondaryColor() {
        return AppConstants.getSecondaryColor();
    }

    @DrawableRes
    @Override
    public int getLauncherIconRes() {
        return R.drawable.ic_launcher;
    }

    public final String insertSuffixIntoUa(String ua) {
        String companyId = getCompanyId();
        // An empty UA or an empty company id returns the UA as it came in, so nothing is spliced
        // in.
        if (TextUtil.isEmpty(ua) || TextUtil.isEmpty(companyId)) {
            return ua;
        }

        // Only the first occurrence of the marker is replaced; with company id 88, the marker
        // becomes the marker followed by "88_", and any later occurrences stay as they were.
        return ua.replaceFirst("_didigsui_", "_didigsui_" + companyId + "_");
    }

    @Override
    public boolean isUnionApp() {
        return isPrimaryUnionApp() || isSecondaryUnionApp();
    }

    @Override
    public int getFirstColor() {
        if (cachedFirstColor == 0) {
            // This uses the same lazy pattern and 0 sentinel as getMainColor, but with the
            // first_color resource.
            cachedFirstColor = AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.first_color);
        }
        return cachedFirstColor;
    }

    @Override
    public String getAppChannel() {
        return AppConstants.getAppChannel();
    }

    @Override
    public String getSdkAppId() {
        return SdkConfigHolder.getInstance().getSdkAppId();
    }

    @Override
    public boolean isSpecialAppId() {
        return "130001".equals(AppConstants.getAppId());
    }

    @Override
    public String getAppFlavor() {
        return AppConstants.getAppFlavor();
    }

    @Override
    public String getUserAgentPrefix() {
        return "mvpdriver/Android";
    }

    public static final String secondaryUnionPackageName = "com.example.uniontwo.driver";
    public static final String primaryUnionPackageName = "com.example.unionone.driver";

    @NonNull
    @Override
    public String getSecondaryAppId() {
        return AppConstants.getSecondaryAppId();
    }

    @Nullable
    @Override
    public String getDebugInfo() {
        if (TextUtil.isEmpty(cachedVersionInfo)) {
            // The string is built once from the version and AppConstants values, joined with "-",
            // and later calls reuse it while it is non-empty.
            cachedVersionInfo = getVersionName() + "(" + getVersionCode() + ")" +
                    "-" + AppConstants.getSecretKey() +
                    "-" + AppConstants.getBuildType() +
                    "-" + AppConstants.getBuildTime() +
                    "-bizType(" + AppConstants.getBizType() +
                    ")-appId(" + AppConstants.getAppId() +
                    ")-companyId(" + AppConstants.getCompanyId() +
                    ")-msgGateType(" + AppConstants.getMsgGateType() +
                    ")-wxKey(" + AppConstants.getWxKey() + ")";
        }
        // The channel id is appended on each call and not cached.
        return cachedVersionInfo + "-passportChannel(" + SystemUtil.getChannelId() + ")";
    }

    @NonNull
    @Override
    public String getGatewayType() {
        return AppConstants.getGatewayType();
    }

    @Override
    public String getAppIdResource() {
        // The value comes from the APP_ID string resource, which is a separate source from
        // getAppId, which reads AppConstants.
        return AppContextHolder.getInstance().getAppContext().getString(R.string.APP_ID);
    }

    @Override
    public @NonNull
    String getChannelName() {
        return AppConstants.getChannelName();
    }

    @Override
    public String getPlatformLevel() {
        return "5";
    }
}
