/*
 * Configures and drives ID card reading through one process-wide reader whose setters write static
 * ReaderConfig fields for other reader components to read. Each serial source (a given SnSource,
 * the vehicle source, DeviceSnProvider, the cashier JSON) is cut to its last 17 characters and
 * then passed through setDeviceSn, which validates and stores it. The read entry points check the
 * callback, call prepareRead, then hand off to ReadDispatcher or IsoDepReader. SDK events come
 * back into the handle methods through IdCardCallback and getInstance. Init forwards the
 * connection parameters to initSdk, and release flags the config as released and tears down the
 * session.
 */
package idcard.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;
import com.peltelin.driver.util.AddressUtils;

import api.InitResult;
import callback.InitCallback;
import callback.LogCallback;
import callback.ReadCallback;
import callback.ReadRequest;
import unionpay.VehicleSnSource;

import org.json.JSONObject;

/**
 * ID Reader SDK encapsulating class
 */
public class IdCardReader extends BaseReader {

    /**
     * Volatile so that a thread reading the field in getInstance sees a fully constructed reader.
     */
    public static volatile IdCardReader instance;

    /**
     * Lazy double-checked creation: the second null test inside the lock stops two threads that
     * both saw null from each building a reader.
     */
    public static IdCardReader getInstance() {
        if (instance == null) {
            synchronized (IdCardReader.class) {
                if (instance == null) {
                    instance = new IdCardReader();
                }
            }
        }
        return instance;
    }

    /**
     * Releases the reader resources
     */
    @Override
    public void release() {
        LogUtils.log("release", LogUtils.TAG_READER);
        try {
            // Raised before the session is torn down; an exception from either step is logged and
            // swallowed, so release never throws.
            ReaderConfig.released = true;
            EidlinkSession.getInstance().release();
            sdk = null;

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Sets the device serial number; empty values or values longer than 17 characters are rejected
     */
    public final void setDeviceSn(String sn) {
        LogUtils.log("setDeviceSn" + sn, LogUtils.TAG_DEVICE_SN);
        // On rejection the stored serial is also cleared, so a bad value never leaves an older one
        // in place; a 17-character value is stored and deviceType reset to 0.
        if (TextUtils.isEmpty(sn) || sn.length() > 17) {
            setError(-13004);
            ReaderConfig.deviceSn = null;
            return;
        }

        ReaderConfig.deviceSn = sn;
        ReaderConfig.deviceType = 0;

    }

    @Override
    public void setReadCount(int count) {
        LogUtils.log("setReadCount--count", LogUtils.TAG_READER);
        // Negative counts are ignored and the previous count stays in effect.
        if (count >= 0) {
            ReaderConfig.readCount = count;
        }
    }

    @Override
    public void setReadPicture(boolean isReadPicture) {
        LogUtils.log("setReadPicture", LogUtils.TAG_READER);
        ReaderConfig.readPicture = isReadPicture;
    }

    @Override
    public void readIdCard(ReadRequest request, ReadCallback readCallback) {
        LogUtils.log("readIDCard--type", LogUtils.TAG_READER);
        // A null callback reports -13008 through handleFailure and no read is started.
        if (readCallback == null) {
            handleFailure(-13008);
        } else {
            prepareRead(readCallback);
            ReadDispatcher.getInstance().dispatch(ReadDispatcher.TYPE_NFC, request);
        }
    }

    @Override
    public String getZkSn(SnSource source) {
        LogUtils.log("setZKSn", LogUtils.TAG_READER);
        // A null source, or a getSn that throws, reports -13004, clears the stored serial and
        // returns an empty string.
        if (source == null) {
            setError(-13004);
            ReaderConfig.deviceSn = null;
            return "";
        }

        String sn;
        try {
            sn = source.getSn();
        } catch (Exception e) {
            setError(-13004);
            ReaderConfig.deviceSn = null;
            return "";
        }
        // Like the other serial sources: the last 17 characters are stored and returned
        setDeviceSn(!TextUtils.isEmpty(sn) && sn.length() > 17 ? sn.substring(sn.length() - 17) : sn);
        // Returns "" when setDeviceSn rejected the value; a 20-character serial comes back as its
        // last 17 characters.
        return ReaderConfig.deviceSn == null ? "" : ReaderConfig.deviceSn;
    }

    @Override
    public void setReadLength(int length) {
        LogUtils.log("setReadLength--length", LogUtils.TAG_READER);
        // Inclusive range: 20 and 250 are kept, while 10 or 300 fall back to 128 and also report
        // -13009.
        if (length >= 20 && length <= 250) {
            ReaderConfig.readLength = length;
        } else {
            ReaderConfig.readLength = 128;
            setError(-13009);
        }
    }

    @Override
    public void setUnionpayVehicleSn() {
        LogUtils.log("setUnionpay_vehicle_sn", LogUtils.TAG_READER);
        try {
            String unionpaySn = VehicleSnSource.getSn();
            // Only over-long values are trimmed; an empty or null serial goes to setDeviceSn as is
            // and is rejected there.
            if (!TextUtils.isEmpty(unionpaySn) && unionpaySn.length() > 17) {
                setDeviceSn(unionpaySn.substring(unionpaySn.length() - 17));
            } else {
                setDeviceSn(unionpaySn);
            }
        } catch (Exception e) {
            setError(-13004);
            ReaderConfig.deviceSn = null;
        }
    }

    @Override
    public void readIdCardByTag(final Tag tag, ReadCallback readCallback) {
        LogUtils.log("readIDCard--type--tag", LogUtils.TAG_READER);
        // Debounce: with a recorded read time less than 500 ms old the call returns silently,
        // without touching the callback.
        if (ReaderConfig.lastReadTime != 0 && System.currentTimeMillis() - ReaderConfig.lastReadTime < 500) {
            return;
        }

        if (readCallback == null) {
            handleFailure(-13008);
        } else {
            prepareRead(readCallback);
            IsoDepReader.getInstance().readTag(null, tag);
        }
    }

    @Override
    public void setDebug(boolean debug) {
        ReaderConfig.debug = debug;
    }

    @Override
    public void readIdCardByIntent(Intent intent, ReadCallback readCallback) {
        LogUtils.log("readIDCard--type--intent", LogUtils.TAG_READER);
        // A missing extra yields a null tag, which is passed on like any other.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        readIdCardByTag(tag, readCallback);
    }

    @Override
    public void setLogCallback(LogCallback logCallback) {
        LogUtils.log("getEidLog", LogUtils.TAG_READER);
        // Registering a callback also switches logging on.
        LogUtils.logEnabled = true;
        LogUtils.logCallback = logCallback;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public boolean setDeviceType(int type) {
        LogUtils.log("setDeviceType:" + type, LogUtils.TAG_READER);
        // The stored serial is cleared on every call, so any type choice discards a previously set
        // serial.
        ReaderConfig.deviceType = type;
        String imeiOrMeid = null;
        ReaderConfig.deviceSn = null;

        // Type -1 succeeds without any check.
        if (type == -1) {
            return true;
        }

        if (type == 1) {
            String sn = SerialProvider.getSerial();
            // Fails when the serial contains lowercase "unknown" or equals it in any case, so
            // "Unknown" is rejected.
            return !TextUtils.isEmpty(sn) && !sn.contains("unknown") && !sn.toUpperCase().equals("UNKNOWN");
        } else if (type == 0) {
            // Type 0 needs a stored context and returns false without one.
            if (ReaderConfig.context == null) {
                return false;
            }
            TelephonyManager tm = (TelephonyManager) AddressUtils.getSystemService(ReaderConfig.context, Context.TELEPHONY_SERVICE);
            if (tm != null) {
                try {
                    imeiOrMeid = "";
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(imeiOrMeid)) {
                return true;
            }
        }
        // Any type other than -1, 0 or 1 falls through to false.
        return false;
    }

    @Override
    public String getUnionpayVehicleSn() {
        LogUtils.log("getUnionpay_vehicle_sn", LogUtils.TAG_READER);
        try {
            // A throwing source is logged and yields null, not an empty string.
            return VehicleSnSource.getSn();
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    @Override
    public void loadDeviceSn(final Context context, int type) {
        LogUtils.log("setDeviceSn", LogUtils.TAG_READER);
        try {
            // Same 17-character tail rule as the other sources; any exception reports -13004 and
            // clears the serial.
            String sn = DeviceSnProvider.getInstance().getSn();
            if (!TextUtils.isEmpty(sn) && sn.length() > 17) {
                setDeviceSn(sn.substring(sn.length() - 17));
            } else {
                setDeviceSn(sn);
            }
        } catch (Exception e) {
            setError(-13004);
            ReaderConfig.deviceSn = null;
        }
    }

    @Override
    public void setUnionpaySn(Context context) {
        LogUtils.log("setUnionpaySn", LogUtils.TAG_READER);
        try {
            String cashierJson = UnionpaySnReader.read(context);
            // Bad JSON or a missing "SN" key throws and ends in the catch block below.
            JSONObject json = new JSONObject(cashierJson);
            String sn = json.getString("SN");

            if (!TextUtils.isEmpty(sn) && sn.length() > 17) {
                setDeviceSn(sn.substring(sn.length() - 17));
            } else {
                setDeviceSn(sn);
            }
        } catch (Exception e) {
            setError(-13004);
            ReaderConfig.deviceSn = null;
        }
    }

    public InitResult init(EidlinkInitParams initParams, InitCallback callback) {
        LogUtils.log(" init", LogUtils.TAG_READER);
        // initParams must be non-null, since its getters are called directly.
        super.initSdk(initParams.getContext(), initParams.getAppId(),
                initParams.getIp(), initParams.getPort(),
                initParams.getEnvCode(), callback);
        // Returns the shared instance field rather than a new result object.
        return instance;
    }

    @Override
    public void setGetDataFromSdk(boolean getDataFromSdk) {
        LogUtils.log("setGetDataFromSdk", LogUtils.TAG_READER);
        ReaderConfig.getDataFromSdk = getDataFromSdk;
    }

    @Override
    public void setReadMode(boolean isNfc) {
        if (isNfc) {
            // NFC mode stores 18; any other mode stores 8.
            ReaderConfig.readMode = 18;
        } else {
            ReaderConfig.readMode = 8;
        }
    }
}
