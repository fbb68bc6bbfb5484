// Stand-in for the network-stats SDK's record of a call carried over its own long-lived transport.
// That transport does not exist here, so a TransCall is never attempted or active and callers
// fall back to their OkHttp metrics; it still keeps the start time it is given.
package com.didiglobal.rabbit.stat;

public class TransCall {
    private long startTime;
    private boolean attempted;
    private boolean active;
    private long requestBodyFlow;
    private long responseBodyFlow;
    private String connectionInfo;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isAttempted() {
        return attempted;
    }

    public boolean isActive() {
        return active;
    }

    public long getRequestBodyFlow() {
        return requestBodyFlow;
    }

    public long getResponseBodyFlow() {
        return responseBodyFlow;
    }

    public String getConnectionInfo() {
        return connectionInfo;
    }

    /** The wait before this transport call started, as a JSON array like the OkHttp timings. */
    public String getTimeString(long scheduleTime) {
        return "[" + scheduleTime + "," + StatUtils.convertDuration(startTime - scheduleTime) + "]";
    }
}
