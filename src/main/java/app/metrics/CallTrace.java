/*
 * Holds the timing, retry, host and traffic data for one network call, attached to the request as
 * a tag so interceptors, event listeners and callers can find the same instance through the static
 * lookup methods. Timing fields start with onStart and setScheduleTime, and the duration getters
 * subtract them. Traffic, connection info and timing text come from transCall while it is active
 * and from stat otherwise. The retry lists, host and address sets and the attempt count add up
 * work across attempts of the same call.
 */
package app.metrics;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.RequestRecorder;
import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import log.Logger;

public class CallTrace {

    public final String simpleName = CallTrace.class.getSimpleName();
    public final TransCall transCall = new TransCall();

    public long startTime;
    public long endTime;
    public long scheduleTime;
    public boolean canceled;
    public String method;
    public Request request;
    /**
     * The metrics for the current attempt; it is handed this instance at construction, and
     * setScheduleTime and onFailure write into it.
     */
    public RequestMetrics stat = new RequestMetrics(this);
    /**
     * Extra attempts, counted by getAttemptCount on top of the one from transCall.
     */
    public List<RequestMetrics> stats = new ArrayList<>();
    public EventListener listener;

    public final RequestTree tree = new RequestTree();
    public final Set<String> hosts = new HashSet<>();
    public final Set<String> addresses = new HashSet<>();

    public int retryCount = 0;
    public boolean reused = false;

    /**
     * Unlike fromChain this never returns null, but a trace created here is not stored on the
     * request, so later lookups by tag will not see it.
     */
    @NonNull
    public static CallTrace obtainFromChain(@NonNull Interceptor.Chain chain) {
        CallTrace t = chain.call().request().tag(CallTrace.class);
        return t == null ? new CallTrace() : t;
    }

    @Nullable
    public static CallTrace fromChain(@NonNull Interceptor.Chain chain) {
        return chain.call().request().tag(CallTrace.class);
    }

    @Nullable
    public static CallTrace fromCall(@NonNull Call call) {
        return call.request().tag(CallTrace.class);
    }

    @Nullable
    public static CallTrace fromRetrofit(@NonNull retrofit2.Call<?> retrofitRequest) {
        return retrofitRequest.request().tag(CallTrace.class);
    }

    public String getConnectionInfo() {
        if (isTransCallActive()) {
            return transCall.getConnectionInfo();
        }
        return getStat().getLabel();
    }

    public String getTimeString() {
        if (isTransCallActive()) {
            return transCall.getTimeString(scheduleTime);
        }
        return stat.toTimingsJson(scheduleTime);
    }

    public void recordHost(String host) {
        Logger.debug(simpleName, "hostRecord host = " + host);
        hosts.add(host);
    }

    public boolean isReused() {
        return reused;
    }

    public void setReused(boolean reused) {
        this.reused = reused;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * The transCall adds one when it was attempted, and each entry in stats adds one; an attempted
     * transCall plus two stats gives 3.
     */
    public int getAttemptCount() {
        return (transCall.isAttempted() ? 1 : 0) + stats.size();
    }

    public void addAddress(String address) {
        this.addresses.add(address);
    }

    /**
     * Counts how many hosts or addresses were added beyond the first, taking the larger; 3 hosts
     * and 1 address give max(2, 0) = 2, and both sets empty give -1.
     */
    public int getMaxSetSize() {
        return Math.max(hosts.size() - 1, addresses.size() - 1);
    }

    public boolean isTransCallActive() {
        return transCall.isActive();
    }

    public long getRequestBytes() {
        return isTransCallActive() ? transCall.getRequestBodyFlow() : stat.getCallMetrics().requestBodyFlow;
    }

    public long getResponseBytes() {
        return isTransCallActive() ? transCall.getResponseBodyFlow() : stat.getCallMetrics().responseBodyFlow;
    }

    public void markCanceled(@NonNull Call call) {
        this.canceled = true;
    }

    /**
     * Cancellation counts either when it was flagged directly or when the stored exception's
     * message contains "Canceled".
     */
    public boolean isCancelled() {
        return canceled || (stat.getException() != null && stat.getException().getMessage() != null
                && stat.getException().getMessage().contains("Canceled"));
    }

    public String getMethod() {
        return method;
    }

    public EventListener getListener() {
        return listener;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @NonNull
    public RequestMetrics getStat() {
        return stat;
    }

    @NonNull
    public TransCall getTransCall() {
        return transCall;
    }

    /**
     * Also starts the call clock in stat with the same value, so both measure from the schedule
     * moment.
     */
    public void setScheduleTime(long scheduleTime) {
        this.scheduleTime = scheduleTime;
        this.stat.recordCallStart(this.scheduleTime);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    /**
     * Subtracts values set by separate setters, so it is meaningful only after both ran on the
     * same clock; scheduled at 1000 and ended at 1300 gives 300.
     */
    public long getTotalDuration() {
        return endTime - scheduleTime;
    }

    /**
     * startTime comes from SystemClock.uptimeMillis in onStart; scheduled at 1000 and started at
     * 1040 gives a wait of 40.
     */
    public long getWaitTime() {
        return startTime - scheduleTime;
    }

    @NonNull
    public List<RequestMetrics> getStats() {
        return stats;
    }

    public Request getRequest() {
        return request;
    }

    // Runs again only if the call's cancel state changed since the last start.
    public void onStart(Call call) {
        if (startTime != 0 && call.isCanceled() == this.canceled) {
            return;
        }
        // Closes stat's previous call before the new start time is recorded.
        stat.onCallEnd();
        Request request = this.request;
        // An existing request is kept, so a restart after cancellation does not replace the
        // request first seen.
        this.request = request == null ? call.request() : request;
        this.startTime = SystemClock.uptimeMillis();
        this.method = this.request.method();
        this.transCall.setStartTime(startTime);
        this.canceled = call.isCanceled();
        RequestRecorder.record(call, this.request);
    }

    public void onFailure(Call call, IOException ex) {
        // Passes through onStart first so a failure reported without an earlier start still fills
        // the start time, method and request before the exception is stored.
        onStart(call);
        stat.setException(ex);
    }
}
