package network;

/** A moment on the System.nanoTime clock; -1 when it never happened. */
public class TimePoint {
    public final long nanoTime;

    public TimePoint(long nanoTime) {
        this.nanoTime = nanoTime;
    }
}
