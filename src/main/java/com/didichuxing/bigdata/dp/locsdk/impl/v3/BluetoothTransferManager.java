/*
 * Carries location fixes and business-state changes over a bluetooth transfer service in both
 * directions. Outbound, a valid GCJ02 location becomes a map of string fields sent as data type 1,
 * and each business-state change becomes an integer code. Inbound, type 1 data is parsed back into
 * a BluetoothLocation, range-checked, and handed to the registered listeners. Sending, state
 * forwarding and listener fan-out are posted to the ThreadDispatcher. init must run before the
 * other calls, because it sets bluetoothService. When the bluetooth flag is off, the singleton is
 * a subclass whose lifecycle and listener methods do nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import servicelocator.ComponentLocator;
import bluetoothtransfer.BluetoothTransferService;
import bluetoothtransfer.DataChangeListener;
import bluetoothtransfer.DriverRecorderService;
import bluetoothtransfer.LogCallback;

public class BluetoothTransferManager implements DataChangeListener, BizStateListener {
    public static final String KEY_LNG = "lng";
    public static final String KEY_LAT = "lat";
    public static final String KEY_SPEED = "speed";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_ACCURACY = "accuracy";
    public static final String KEY_BEARING = "bearing";
    public static final String KEY_ALTITUDE = "altitude";
    public static final String KEY_TIMESTAMP_LOC = "timestamp_loc";
    public static final String KEY_TIMESTAMP_MOBILE = "timestamp_mobile";
    /**
     * Minimum gap in elapsed-realtime milliseconds between sends made through
     * transferLocationIfStale.
     */
    public static final long STALE_THRESHOLD_MS = 830L;

    /**
     * Both flags are read once, when this class is initialized, so later changes from ApolloProxy
     * are not seen.
     */
    public static final boolean START_BLUETOOTH_TRANSFER = ApolloProxy.getInstance().isBluetoothTransferEnabled();
    public static final boolean START_BLUETOOTH_TRANSFER_AT_USER_OFF = ApolloProxy.getInstance().isBluetoothTransferAtUserOffEnabled();

    /**
     * Resolved once at class initialization; onBizStateChanged tolerates a null value here.
     */
    public static final DriverRecorderService driverRecorderService = ComponentLocator.load(DriverRecorderService.class).get();

    public Context context;
    /**
     * Elapsed-realtime milliseconds of the last completed transferLocation. The starting value 0
     * lets the first stale check pass once device uptime exceeds 830 ms.
     */
    public long lastTransferTime = 0;

    public BluetoothTransferService bluetoothService;

    /**
     * The copy-on-write list lets the dispatcher iterate without a lock while add and remove run
     * synchronized.
     */
    public CopyOnWriteArrayList<BluetoothLocationListener> listeners = new CopyOnWriteArrayList<>();

    public static class InstanceHolder {
        /**
         * The holder idiom creates the instance lazily on first getInstance call, and class
         * initialization makes creation thread-safe.
         */
        public static final BluetoothTransferManager INSTANCE = START_BLUETOOTH_TRANSFER
                ? new BluetoothTransferManager()
                : new EmptyBluetoothTransferManagerWrapper();

        private InstanceHolder() {
        }
    }

    public static BluetoothTransferManager getInstance() {
        LogHelper.log("[Bluetooth] apollo : START_BLUETOOTH_TRANSFER = "
                + START_BLUETOOTH_TRANSFER, true);
        return InstanceHolder.INSTANCE;
    }

    public interface BluetoothLocationListener {
        void onLocation(BluetoothLocation location);
    }

    public synchronized void addListener(BluetoothLocationListener listener) {
        // The contains check runs under the lock, so a listener is registered at most once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(BluetoothLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Expects init to have run first, since it dereferences bluetoothService. Setting the field to
     * null makes tasks already posted by onBizStateChanged or transferLocation return early.
     */
    public void destroy() {
        BizManager.getInstance().removeBizStateListener(this);
        bluetoothService.removeDataChangeListener(this);
        bluetoothService.stop();
        bluetoothService = null;
        context = null;
    }

    // Maps a business state to the code sent over the bluetooth channel
    public final int toStateCode(BizState state) {
        switch (state) {
            case USER_DRIVER_START_OFF:
                return 0;
            case USER_DRIVER_END_OFF:
                return 1;
            case ORDER_PICKUP:
                return 2;
            case ORDER_WAIT:
                return 3;
            case ORDER_ONTRIP:
                return 4;
            case ORDER_COMPLETE:
                return 5;
            case ORDER_CANCEL:
                return 6;
            default:
                // Integer.MIN_VALUE marks states with no code, and onBizStateChanged drops them
                // instead of sending.
                return Integer.MIN_VALUE;
        }
    }

    public void init(Context context) {
        this.context = context;
        bluetoothService = BluetoothTransferService.getInstance();
        // The data listener and log callback are attached before start so that no early data or
        // log is missed. The business-state listener is added last, after the service is set.
        bluetoothService.addDataChangeListener(this);
        bluetoothService.setLogCallback(new LogCallback() {
            @Override
            public void log(String msg) {
                LogHelper.logDebug(msg);
            }

            @Override
            public void logInfo(String msg) {
                LogHelper.logInfo(msg);
            }
        });
        bluetoothService.start();
        BizManager.getInstance().addBizStateListener(this);
    }

    @Override
    public void onBizStateChanged(BizState state, String oid, String params) {
        // The code is computed on the caller's thread, and the null, sentinel and policy checks
        // run later on the dispatcher thread.
        final int stateCode = toStateCode(state);
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A local copy keeps the task on one service reference even if destroy nulls the
                // field meanwhile.
                final BluetoothTransferService service = bluetoothService;
                if (service == null) {
                    return;
                }

                if (stateCode == Integer.MIN_VALUE) {
                    return;
                }

                // If either the recorder service or the context is missing, this policy check is
                // skipped and the state is sent.
                if (driverRecorderService != null && context != null) {
                    if (driverRecorderService.useDriverRecorderService(context)) {
                        LogHelper.logInfo("useDriverRecorderService: true");
                    } else {
                        LogHelper.logInfo("useDriverRecorderService: false");
                        // Only when the recorder service reports false and the user-off flag is
                        // also off is the state withheld.
                        if (!START_BLUETOOTH_TRANSFER_AT_USER_OFF) {
                            LogHelper.logInfo("START_BLUETOOTH_TRANSFER_AT_USER_OFF:"
                                    + START_BLUETOOTH_TRANSFER_AT_USER_OFF);
                            return;
                        }
                    }
                }

                service.sendBizState(stateCode);
            }
        });
    }

    @Override
    public void onReceivedDataChanged(int type, Map<String, String> dataMap) {
        LogHelper.logInfo("[Bluetooth] onReceivedDataChanged:" + type + " " + dataMap.toString());
        // type 1 carries location data
        if (type == 1) {
            // A missing key makes Float.valueOf or Long.valueOf throw, and so does a non-numeric
            // value. The catch below logs it and drops the whole message.
            try {
                final BluetoothLocation bluetoothLocation = new BluetoothLocation();
                bluetoothLocation.setLongitude(Float.valueOf(dataMap.get(KEY_LNG)));
                bluetoothLocation.setLatitude(Float.valueOf(dataMap.get(KEY_LAT)));
                bluetoothLocation.setAccuracy(Float.valueOf(dataMap.get(KEY_ACCURACY)));
                bluetoothLocation.setBearing(Float.valueOf(dataMap.get(KEY_BEARING)));
                bluetoothLocation.setSpeed(Float.valueOf(dataMap.get(KEY_SPEED)));
                bluetoothLocation.setAltitude(Float.valueOf(dataMap.get(KEY_ALTITUDE)));
                bluetoothLocation.setLocationTimestamp(Long.valueOf(dataMap.get(KEY_TIMESTAMP_LOC)));
                bluetoothLocation.setMobileTimestamp(Long.valueOf(dataMap.get(KEY_TIMESTAMP_MOBILE)));
                bluetoothLocation.setSource(Byte.valueOf(dataMap.get(KEY_SOURCE)));

                // Receive time is stamped locally, separate from the sender's location and mobile
                // timestamps.
                bluetoothLocation.setElapsedRealtime(SystemClock.elapsedRealtime());
                bluetoothLocation.setLocalTime(System.currentTimeMillis());

                // loc check
                if (bluetoothLocation.getLongitude() <= 0.0F
                        || bluetoothLocation.getLatitude() <= 0.0F
                        || !bluetoothLocation.isValid()
                        || bluetoothLocation.getBearing() < 0.0F
                        || bluetoothLocation.getBearing() > 360.0F) {
                    // The fix is rejected when longitude or latitude is zero or negative, when
                    // bearing lies outside 0 to 360 inclusive, or when isValid fails. For example,
                    // lng 116.4 with lat -33.9 is dropped.
                    LogHelper.log("[Bluetooth] onReceivedDataChanged: location error", true);
                    return;
                }

                // All listeners receive the same BluetoothLocation object on the dispatcher
                // thread.
                ThreadDispatcher.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (BluetoothLocationListener listener : listeners) {
                            listener.onLocation(bluetoothLocation);
                        }
                    }
                });

            } catch (Exception e) {
                LogHelper.log(
                        "[Bluetooth] onReceivedDataChanged exception:" + e.getMessage(), true);
            }
        }
    }

    /**
     * Because init is empty, bluetoothService stays null and no listeners are registered with the
     * service or BizManager. Any direct call to transferLocation or onBizStateChanged therefore
     * returns early.
     */
    public static class EmptyBluetoothTransferManagerWrapper extends BluetoothTransferManager {
        private EmptyBluetoothTransferManagerWrapper() {
        }

        @Override
        public void init(Context context) {
        }

        @Override
        public void transferLocationIfStale(DIDILocation location) {
        }

        @Override
        public void destroy() {
        }

        @Override
        public synchronized void addListener(BluetoothLocationListener listener) {
        }

        @Override
        public synchronized void removeListener(BluetoothLocationListener listener) {
        }
    }

    /**
     * The method is final, so the no-op subclass cannot change it, and it relies on the null
     * service for its no-op effect. Each early return leaves lastTransferTime untouched, so the
     * next stale check tries again.
     */
    public final void transferLocation(DIDILocation location) {
        final BluetoothTransferService service = bluetoothService;
        if (service == null) {
            return;
        }
        if (location == null) {
            return;
        }
        if (!Utils.isValidLocation(location)) {
            return;
        }
        if (location.getCoordinateType() != DIDILocation.COORDINATE_TYPE_GCJ02) {
            return;
        }
        // A source type of -1 means the location's source has no bluetooth code, and nothing is
        // sent.
        byte locationSource = BluetoothLocation.getSourceType(location);
        if (locationSource == -1) {
            return;
        }
        // The keys and the String.valueOf formats here mirror those parsed in
        // onReceivedDataChanged.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(KEY_LNG, String.valueOf(Utils.round(location.getLongitude())));
        dataMap.put(KEY_LAT, String.valueOf(Utils.round(location.getLatitude())));
        dataMap.put(KEY_SOURCE, String.valueOf(locationSource));
        dataMap.put(KEY_ACCURACY, String.valueOf(location.getAccuracy()));
        dataMap.put(KEY_BEARING, String.valueOf(location.getBearing()));
        dataMap.put(KEY_SPEED, String.valueOf(location.getSpeed()));
        dataMap.put(KEY_ALTITUDE, String.valueOf(Utils.round(location.getAltitude())));
        dataMap.put(KEY_TIMESTAMP_LOC, String.valueOf(location.getTime()));
        dataMap.put(KEY_TIMESTAMP_MOBILE, String.valueOf(location.getLocalTime()));

        // Type 1 is the same location type that onReceivedDataChanged accepts.
        service.sendData(1, dataMap);

        // The timestamp is recorded only after sendData returns, so a send that throws does not
        // reset the stale window.
        lastTransferTime = SystemClock.elapsedRealtime();
    }

    /**
     * The gap is measured when the task runs on the dispatcher, not when it is posted. For
     * example, with the last send at 10,000 ms, a run at 10,900 sends (900 > 830), while a run at
     * 10,500 skips.
     */
    public void transferLocationIfStale(final DIDILocation location) {
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (SystemClock.elapsedRealtime() - lastTransferTime > STALE_THRESHOLD_MS) {
                    transferLocation(location);
                }
            }
        });
    }
}
