// Stand-in for the eID SDK's session with the eID service: it checks and keeps the set-up
// parameters; the eID service itself, which decodes a card, is not reachable here.
package idcard.reader;

import android.text.TextUtils;

public class EidlinkSession {
    public static final int ERROR_APP_ID = -13001;
    public static final int ERROR_ADDRESS = -13002;
    public static final int ERROR_NOT_INITIALIZED = -13005;

    private static final EidlinkSession INSTANCE = new EidlinkSession();

    private String appId;
    private String ip;
    private int port;
    private int envCode;

    public static EidlinkSession getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the parameters; 0 when they are usable, else an error code.
     */
    public synchronized int init(String appId, String ip, int port, int envCode) {
        if (TextUtils.isEmpty(appId)) {
            return ERROR_APP_ID;
        }
        if (TextUtils.isEmpty(ip) || port <= 0 || port > 65535) {
            return ERROR_ADDRESS;
        }
        this.appId = appId;
        this.ip = ip;
        this.port = port;
        this.envCode = envCode;
        return 0;
    }

    public synchronized boolean isInitialized() {
        return appId != null;
    }

    public synchronized void release() {
        appId = null;
        ip = null;
        port = 0;
        envCode = 0;
    }
}
