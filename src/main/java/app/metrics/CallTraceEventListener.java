/*
 * Turns OkHttp's per-call events into entries on the CallTrace carried as the request's tag.
 * FACTORY makes a listener only when that tag exists, and the constructor links the listener to
 * the trace. Each callback then stamps a numbered timing point on the trace's current stat and
 * copies the route, handshake, host, byte counts or error into it. Both callEnd and callFailed
 * close with the same final point and then finish(), which stamps the end time and appends the
 * current stat to the trace's list of stats.
 */
package app.metrics;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Writes the events of an OkHttp call into the CallTrace tagged on its request: each step's time
 * (uptime ms) as a timing point of the attempt, its route, handshake, byte counts, response code
 * and failure.
 */
public class CallTraceEventListener extends EventListener {

    /** Traces the calls whose request carries a CallTrace tag. */
    public static final EventListener.Factory FACTORY = call -> {
        // Calls without a CallTrace tag get the shared EventListener.NONE, so untraced calls need
        // no listener of their own.
        CallTrace trace = CallTrace.fromCall(call);
        return trace == null ? EventListener.NONE : new CallTraceEventListener(trace);
    };

    private final CallTrace trace;

    public CallTraceEventListener(CallTrace trace) {
        this.trace = trace;
        // Hands the trace this listener as soon as OkHttp creates it for the call, before any
        // event is reported.
        trace.setListener(this);
    }

    /**
     * Timing points and the end time in finish() both use uptime milliseconds, the clock
     * TracedClient also uses for the schedule time, so their differences are directly comparable.
     */
    private void point(int event) {
        trace.getStat().recordEvent(event, SystemClock.uptimeMillis());
    }

    @Override
    public void callStart(Call call) {
        trace.onStart(call);
        // Call metrics get a System.nanoTime value here while timing points use uptime
        // milliseconds, so the two kinds of value must not be subtracted from each other.
        trace.getStat().setCallMetrics(call, System.nanoTime());
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        point(RequestMetrics.TIMING_POINT_1);
    }

    @Override
    public void dnsEnd(Call call, String domainName, java.util.List<java.net.InetAddress> list) {
        point(RequestMetrics.TIMING_POINT_2);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        point(RequestMetrics.TIMING_POINT_3);
        // OkHttp reports connectStart once per connect attempt, so when several routes are tried,
        // each dialled IP is added to the trace in turn.
        trace.getStat().setConnectStart(call, System.nanoTime());
        trace.addAddress(address.getAddress().getHostAddress());
    }

    @Override
    public void secureConnectStart(Call call) {
        point(RequestMetrics.TIMING_POINT_4);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        // The handshake is stored only when OkHttp supplies one.
        if (handshake != null) {
            trace.getStat().setHandshakeInfo(handshake);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        point(RequestMetrics.TIMING_POINT_5);
        trace.getStat().setRoute(address, proxy, protocol);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException ioe) {
        // A failed attempt only stores the exception; OkHttp may go on to another route, and a
        // later connectEnd then records the route that worked.
        trace.getStat().setException(ioe);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // This event fires for new and pooled connections alike. The reused flag is read back from
        // the route that resolveRoute fills in, so resolveRoute must run before setReused.
        point(RequestMetrics.TIMING_POINT_6);
        String host = call.request().url().host();
        trace.recordHost(host);
        trace.getStat().resolveRoute(connection, trace, host);
        trace.setReused(trace.getStat().getRoute().reused);
    }

    @Override
    public void requestHeadersStart(Call call) {
        point(RequestMetrics.TIMING_POINT_7);
    }

    @Override
    public void requestHeadersEnd(Call call, okhttp3.Request request) {
        point(RequestMetrics.TIMING_POINT_8);
    }

    @Override
    public void requestBodyStart(Call call) {
        point(RequestMetrics.TIMING_POINT_9);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        point(RequestMetrics.TIMING_POINT_10);
        trace.getStat().getCallMetrics().requestBodyFlow = byteCount;
    }

    @Override
    public void responseHeadersStart(Call call) {
        point(RequestMetrics.TIMING_POINT_11);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        point(RequestMetrics.TIMING_POINT_12);
        // The status code is taken as soon as the headers arrive, so it is kept even if reading
        // the body fails later.
        trace.getStat().setResponseCode(response);
    }

    @Override
    public void responseBodyStart(Call call) {
        point(RequestMetrics.TIMING_POINT_13);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        point(RequestMetrics.TIMING_POINT_14);
        trace.getStat().getCallMetrics().responseBodyFlow = byteCount;
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        point(RequestMetrics.TIMING_POINT_15);
    }

    @Override
    public void callEnd(Call call) {
        point(RequestMetrics.TIMING_POINT_16);
        finish();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // The failure is recorded on the trace before the final point, so both ways a call ends
        // produce one closing point and one finished stat.
        trace.onFailure(call, ioe);
        point(RequestMetrics.TIMING_POINT_16);
        finish();
    }

    /**
     * OkHttp reports either callEnd or callFailed for a call, so this runs once per traced call.
     */
    private void finish() {
        trace.setEndTime(SystemClock.uptimeMillis());
        trace.getStats().add(trace.getStat());
    }
}
