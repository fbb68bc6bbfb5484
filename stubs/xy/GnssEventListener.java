// Stand-in for the navigation engine's listener of raw satellite measurements (JSON).
package xy;

public interface GnssEventListener {
    void onGnssMeasurements(String eventArgs);
}
