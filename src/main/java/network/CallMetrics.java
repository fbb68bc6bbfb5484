package network;

/** Sizes of one call: the bytes of the request and response bodies. */
public class CallMetrics {
    public final long startNanos;
    public long requestBodyFlow;
    public long responseBodyFlow;

    public CallMetrics() {
        this(-1L);
    }

    public CallMetrics(long startNanos) {
        this.startNanos = startNanos;
    }
}
