package speech.tts;

/**
 * Listener for new audio data.
 */
public interface OnNewDataListener {
    /**
     * Newly received data.
     */
    int onNewData(byte[] data, int length);
}
