// Stand-in for the eID (NFC ID-card) SDK's set-up parameters: the app's id with the eID service,
// the service's address and port, and its environment.
package com.eidlink.idocr.sdk.bean;

import android.content.Context;

public class EidlinkInitParams {
    private final Context context;
    private final String appId;
    private final String ip;
    private final int port;
    private final int envCode;

    public EidlinkInitParams(Context context, String appId, String ip, int port, int envCode) {
        this.context = context;
        this.appId = appId;
        this.ip = ip;
        this.port = port;
        this.envCode = envCode;
    }

    public Context getContext() {
        return context;
    }

    /** The app's id with the eID service. */
    public String getAppId() {
        return appId;
    }

    /** The eID service's address. */
    public String getIp() {
        return ip;
    }

    /** The eID service's port. */
    public int getPort() {
        return port;
    }

    /** The eID service's environment. */
    public int getEnvCode() {
        return envCode;
    }
}
