/*
 * Starts the reading session and passes its events to the callback of the current read, leaving
 * the reader settings and the reads to subclasses. sdk is set only after initSdk succeeds.
 * prepareRead stores the callback that the handle methods then reach. handleSuccess and
 * handleFailure clear it, so each read reports its end once. Shared state is kept in
 * ReaderConfig's static fields.
 */
package idcard.reader;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import com.eidlink.idocr.sdk.bean.EidlinkResult;

import api.InitResult;
import callback.InitCallback;
import callback.LogCallback;
import callback.ReadCallback;
import callback.ReadRequest;

/**
 * Sets up the reading session and hands the session's events to the callback of the read under
 * way; the reader's settings are left to the subclass.
 */
public abstract class BaseReader implements InitResult {

    /** The reading session once set up; null before that and after release. */
    protected EidlinkSession sdk;

    private ReadCallback readCallback;

    protected void initSdk(Context context, String appId, String ip, int port, int envCode,
                           final InitCallback callback) {
        // The shared config gets the application context rather than the caller's, and released is
        // cleared before the session is set up.
        ReaderConfig.context = context.getApplicationContext();
        ReaderConfig.released = false;
        final EidlinkSession session = EidlinkSession.getInstance();
        int code = session.init(appId, ip, port, envCode);
        // Only code 0 sets sdk, so after a failure sdk keeps its earlier value; the failing code
        // is logged and passed to onFailed.
        if (code == 0) {
            sdk = session;
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            setError(code);
            if (callback != null) {
                callback.onFailed(code);
            }
        }
    }

    protected void setError(int code) {
        LogUtils.log("error:" + code, LogUtils.TAG_READER);
    }

    /**
     * The read that starts now reports to this callback.
     */
    protected void prepareRead(ReadCallback callback) {
        readCallback = callback;
        ReaderConfig.lastReadTime = System.currentTimeMillis();
    }

    public void handleStart() {
        // Reads the field once into a local, so the null check and the call use the same callback.
        ReadCallback callback = readCallback;
        if (callback != null) {
            callback.onStart();
        }
    }

    public void handleSuccess(EidlinkResult result) {
        ReadCallback callback = readCallback;
        // Clearing the callback before the call means a later success or failure with no new
        // prepareRead reaches no callback.
        readCallback = null;
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void handleFailure(int code) {
        setError(code);
        ReadCallback callback = readCallback;
        readCallback = null;
        if (callback != null) {
            callback.onFailed(code);
        }
    }

    public void handleApdu() {
        LogUtils.log("apdu", LogUtils.TAG_READER);
    }

    public void handleSignSuccess(String content, String sign) {
        // Leaves the callback in place, because the read's success or failure still has to reach
        // it.
        ReadCallback callback = readCallback;
        if (callback != null) {
            callback.onSignSuccess(content, sign);
        }
    }

    public abstract void setReadCount(int count);

    public abstract void setReadPicture(boolean isReadPicture);

    public abstract String getZkSn(SnSource source);

    public abstract void setReadLength(int length);

    public abstract void setUnionpayVehicleSn();

    public abstract void setDebug(boolean debug);

    public abstract void setLogCallback(LogCallback logCallback);

    public abstract boolean setDeviceType(int type);

    public abstract String getUnionpayVehicleSn();

    public abstract void loadDeviceSn(Context context, int type);

    public abstract void setUnionpaySn(Context context);

    public abstract void setGetDataFromSdk(boolean getDataFromSdk);

    public abstract void setReadMode(boolean isNfc);

    @Override
    public abstract void readIdCard(ReadRequest request, ReadCallback readCallback);

    @Override
    public abstract void readIdCardByTag(Tag tag, ReadCallback readCallback);

    @Override
    public abstract void readIdCardByIntent(Intent intent, ReadCallback readCallback);
}
