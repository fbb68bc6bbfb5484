// Stand-in for the Bluetooth transfer SDK's log sink.
package bluetoothtransfer;

public interface LogCallback {
    void log(String msg);

    void logInfo(String msg);
}
