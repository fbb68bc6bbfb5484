/*
 * Records the progress of one network request attempt as event timestamps in a map keyed by the
 * integer constants, together with its route, TLS handshake, call metrics, failure and response
 * code. Attempts of the same call are linked through nextAttempt, and resolveRoute compares this
 * attempt's stored value for TIMING_POINT_5 with the last entry of the owning CallTrace's stats
 * list. toTimingsJson serialises the map relative to a caller-chosen base time, while
 * copyTimingsUpTo builds a fresh instance holding only the earlier events.
 */
package app.metrics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.StatUtils;
import com.peltelin.driver.util.AddressUtils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

import network.CallMetrics;
import network.HandshakeInfo;
import network.RouteInfo;
import network.TimePoint;

public class RequestMetrics {

    /**
     * Event keys for timings; hasReachedEvent compares them numerically, so their order matters.
     */
    public static final int CALL_START = 0;
    public static final int TIMING_POINT_1 = 1;
    public static final int TIMING_POINT_2 = 2;
    public static final int TIMING_POINT_3 = 3;
    public static final int TIMING_POINT_4 = 4;
    public static final int TIMING_POINT_5 = 5;
    public static final int TIMING_POINT_6 = 6;
    public static final int TIMING_POINT_7 = 7;
    public static final int TIMING_POINT_8 = 8;
    public static final int TIMING_POINT_9 = 9;
    public static final int TIMING_POINT_10 = 10;
    public static final int TIMING_POINT_11 = 11;
    public static final int TIMING_POINT_12 = 12;
    public static final int TIMING_POINT_13 = 13;
    public static final int TIMING_POINT_14 = 14;
    public static final int TIMING_POINT_15 = 15;
    public static final int TIMING_POINT_16 = 16;
    public static final int TIMING_POINT_17 = 17;
    public static final int TIMING_POINT_18 = 18;
    public static final int TIMING_POINT_19 = 19;
    public static final int TIMING_POINT_20 = 20;
    public static final int TIMING_POINT_21 = 21;
    public static final int TIMING_POINT_22 = 22;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    public String label;
    public boolean hostResolved = false;
    public int responseCode;

    /**
     * 存储每个节点的时间戳
     */
    public final Map<Integer, Long> timings = new HashMap<>();

    public RequestMetrics nextAttempt = null;

    public RouteInfo route;
    public CallMetrics callMetrics;
    public HandshakeInfo handshakeInfo;
    public IOException exception;
    public CallTrace owner;
    public TimePoint connectStart;

    public Map<Integer, Long> getTimings() {
        return timings;
    }

    public HandshakeInfo getHandshakeInfo() {
        return handshakeInfo;
    }

    @NonNull
    public RouteInfo getRoute() {
        // A new empty RouteInfo is built on every call while route is unset and is never stored,
        // so callers always get a non-null value.
        return route != null ? route : new RouteInfo(null, null, null);
    }

    @NonNull
    public CallMetrics getCallMetrics() {
        // As with getRoute, the fallback instance is not kept, so changes made to it are lost.
        return callMetrics != null ? callMetrics : new CallMetrics();
    }

    public RequestMetrics getNextAttempt() {
        return nextAttempt;
    }

    // 当前状态
    public int currentEvent = 0;

    public int getCurrentEvent() {
        return currentEvent;
    }

    @Nullable
    public IOException getException() {
        return exception;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public RequestMetrics(CallTrace owner) {
        this.owner = owner;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Overwrites any earlier value for the key and makes this the current event even if it is
     * lower than the previous one.
     */
    public void recordEvent(int event, long eventTime) {
        timings.put(event, eventTime);
        currentEvent = event;
    }

    public void setNextAttempt(RequestMetrics nextAttempt) {
        this.nextAttempt = nextAttempt;
    }

    /**
     * Unlike recordEvent, this leaves currentEvent unchanged.
     */
    public void recordCallStart(long startTime) {
        timings.put(CALL_START, startTime);
    }

    public void setConnectStart(@NonNull Call call, long nanoTime) {
        connectStart = new TimePoint(nanoTime);
    }

    @NonNull
    public TimePoint getConnectStart() {
        // -1 marks that no connect start was recorded.
        return connectStart != null ? connectStart : new TimePoint(-1L);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Response response) {
        responseCode = response.code();
    }

    public void setRoute(@NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        this.route = new RouteInfo(proxy, protocol, inetSocketAddress.getAddress());
    }

    public void resolveRoute(@NonNull Connection connection, @NonNull CallTrace callTrace, String host) {
        // Stays true when TIMING_POINT_5 is absent or -1; otherwise it is true only if the last
        // attempt in callTrace.stats stored the same value, e.g. 1200 and 1200 gives true, 1200
        // and 1100 gives false, and an empty list gives false.
        boolean reusedRoute = true;
        Long authTime = timings.get(TIMING_POINT_5);
        if (authTime != null && authTime != -1) {
            if (callTrace.stats.size() > 0) {
                List<RequestMetrics> timingsList = callTrace.stats;
                RequestMetrics lastRequestMetrics = timingsList.get(timingsList.size() - 1);
                Map<Integer, Long> lastTimings = lastRequestMetrics.getTimings();
                Long lastTime = lastTimings.get(TIMING_POINT_5);
                if (lastTime != null && lastTime != -1 && lastTime.longValue() == authTime.longValue()) {
                    reusedRoute = true;
                } else {
                    reusedRoute = false;
                }
            } else {
                reusedRoute = false;
            }
        }
        this.route = new RouteInfo(connection, reusedRoute);
        // 是否返回 ip 代替了域名
        try {
            // Once set, the flag is never cleared here; it becomes true when the remote address's
            // host name equals its IP text and differs from a non-empty requested host.
            if (!hostResolved) {
                InetAddress address = route.remoteAddress;
                if (address != null) {
                    String domain = address.getHostName();
                    String ip = AddressUtils.getIpAddress(address);
                    if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(ip) && !host.equals(domain) && domain.equals(ip)) {
                        hostResolved = true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setHandshakeInfo(@NonNull Handshake handshake) {
        this.handshakeInfo = new HandshakeInfo(handshake);
    }

    public void setCallMetrics(@NonNull Call call, long nanoTime) {
        callMetrics = new CallMetrics(nanoTime);
    }

    public void setException(@NonNull IOException e) {
        this.exception = e;
    }

    public boolean hasReachedEvent(final int event) {
        // The check depends on the latest recorded event, not the highest one ever reached.
        return this.currentEvent >= event;
    }

    public void onCallEnd() {
    }

    public boolean isHostResolved() {
        return hostResolved;
    }

    /**
     * Copies keys 0 up to event minus one, filling gaps with -1; for event 5 the copy has keys 0
     * to 4. Route, label and other fields are not copied, and currentEvent starts at 0.
     */
    public RequestMetrics copyTimingsUpTo(final int event) {
        final RequestMetrics handlerMetrics = new RequestMetrics(owner);
        for (int i = 0; i < event; i++) {
            Long tempVale = timings.get(i);
            final long value = tempVale == null ? -1 : tempVale;
            handlerMetrics.timings.put(i, value);
        }
        return handlerMetrics;
    }

    public void setHostResolved(boolean hostResolved) {
        this.hostResolved = hostResolved;
    }

    public String toTimingsJson(long baseTime) {
        final JSONArray jsonArray = new JSONArray();
        // The first element is the absolute base time and is followed by 19 relative entries, so
        // keys 0 and 20 to 22 are never written.
        jsonArray.put(baseTime);
        for (int i = 1; i <= TIMING_POINT_19; i++) {
            Long aLong = timings.get(i);
            if (aLong != null) {
                // For example, a stored 1500 with base 1000 gives a difference of 500, which is
                // then passed to StatUtils.convertDuration; an absent key is written as -1.
                long time = aLong - baseTime;
                jsonArray.put(StatUtils.convertDuration(time));
            } else {
                jsonArray.put(-1L);
            }
        }
        return jsonArray.toString();
    }
}
