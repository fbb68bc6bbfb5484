/*
 * Keeps the running dispatch id in private preferences through one shared instance, and registers
 * the app's service providers with the login module. Each read and write fetches the preferences
 * again from the app context held by AppContextHolder.
 */
package com.didi.sdk.foundation.passport;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.BusinessTracker;
import com.didi.sdk.business.api.DeviceInfo;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.KvStorage;
import com.didi.sdk.business.api.Location;
import com.didi.sdk.business.api.RequestEnv;
import com.didi.sdk.business.api.Toast;
import com.didi.sdk.business.api.Web;
import com.didi.unifylogin.api.LoginServices;

/**
 * The signed-in driver's session values, kept in the app's "passport" preferences.
 */
public class PassportManager {
    private static final PassportManager INSTANCE = new PassportManager();

    public static PassportManager instance() {
        return INSTANCE;
    }

    /**
     * The preferences are looked up on each call, not when the instance is created, so creating
     * the instance needs no app context.
     */
    private SharedPreferences store() {
        return AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences("passport", Context.MODE_PRIVATE);
    }

    /**
     * The dispatch that is running now; empty when none is.
     */
    public void setRunningDispatchId(String dispatchId) {
        // apply writes to disk in the background. A read straight after sees the new value from
        // memory.
        store().edit().putString("running_dispatch_id", dispatchId).apply();
    }

    public String getRunningDispatchId() {
        // Returns an empty string when no dispatch id has been saved.
        return store().getString("running_dispatch_id", "");
    }

    /**
     * Hands login the providers of the app's services, each under the type it provides.
     */
    public void initLogin() {
        // Each provide call pairs a service type with the singleton that serves it. The key is the
        // type, not the provider's name: BusinessApi goes to the dialog provider and
        // BusinessTracker to the logger provider.
        LoginServices.provide(AppContextHolder.class, ContextProvider.INSTANCE);
        LoginServices.provide(DeviceInfo.class, DeviceInfoProvider.INSTANCE);
        LoginServices.provide(BusinessApi.class, DialogServiceProvider.INSTANCE);
        LoginServices.provide(FaceVerifyService.class, FaceVerifyServiceProvider.INSTANCE);
        LoginServices.provide(KvStorage.class, KvStorageProvider.INSTANCE);
        LoginServices.provide(Location.class, LocationProvider.INSTANCE);
        LoginServices.provide(BusinessTracker.class, LoggerProvider.INSTANCE);
        LoginServices.provide(RequestEnv.class, RequestEnvProvider.INSTANCE);
        LoginServices.provide(Toast.class, ToastServiceProvider.INSTANCE);
        LoginServices.provide(Web.class, WebServiceProvider.INSTANCE);
    }
}
