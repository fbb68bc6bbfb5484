// Stand-in for the navigation engine's sensor events.
package xy;

public final class SensorEvents {
    private SensorEvents() {
    }

    public interface Listener {
        void onGyroscopeBias(float[] values);

        void onAccelerationChanged(float[] acc, long localTimeMills, long timeStampMs);

        void onPressureAccuracy(float[] values);

        void onAccelerationAccuracy(float[] values);

        void onStepDetected(float[] values, long localTimeMills);

        void onMagneticChanged(float[] mag, long localTimeMills, long timeStampMs);

        void onOrientationEvent(float[] values, long localTimeMills);

        void onGyroscopeChanged(float[] gyro, long localTimeMills, long timeStampMs);

        void onGyroscopeUncalibrated(float[] gyro, long localTimeMills, long timeStampMs);

        void onMagneticUncalibrated(float[] values, long localTimeMills);

        void onPressureChanged(float[] values, long localTimeMills);

        void onOrientationAccuracy(float[] values);

        void onAccelerationUncalibrated(float[] acc, long localTimeMills);

        void onOrientationChanged(float x, float y, float z, long timeStamp, long localTimeMills);

        void onLightChanged(float[] values, long localTimeMills);
    }
}
