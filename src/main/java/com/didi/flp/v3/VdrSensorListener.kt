/*
 * Receives sensor callbacks and fans each handled sample out two ways. Acceleration, both
 * gyroscope kinds and orientation are posted as tasks through vdrThreadDispatcher(), so the native
 * updates run later on the executing thread. The same samples are recorded at once on the callback
 * thread, tagged with a type code. Magnetic field and pressure are only recorded and never reach
 * the native engine, and the remaining callbacks do nothing.
 */
package com.didi.flp.v3

import xy.SensorEvents
import xy.SensorRecorder

/**
 * Forwards sensor samples to the native VDR engine and the sensor recorder.
 * Recorder type codes: 0 acceleration, 1 gyroscope, 2 pressure, 3 magnetic field,
 * 4 uncalibrated gyroscope, 5 orientation.
 */
class VdrSensorListener : SensorEvents.Listener {
    /**
     * Empty overrides like this one drop their events entirely, so neither the recorder nor the
     * native engine ever sees them.
     */
    override fun onGyroscopeBias(values: FloatArray?) {
    }

    /**
     * Indexes 0 to 2 are read without a size check, so the array needs at least three elements.
     */
    override fun onAccelerationChanged(acc: FloatArray, localTimeMills: Long, timeStampMs: Long) {
        vdrThreadDispatcher().post(AccelerationUpdateTask(acc, localTimeMills, timeStampMs))
        SensorRecorder.getInstance().record(acc[0], acc[1], acc[2], 0, localTimeMills)
    }

    override fun onPressureAccuracy(values: FloatArray?) {
    }

    override fun onAccelerationAccuracy(values: FloatArray?) {
    }

    override fun onStepDetected(values: FloatArray?, localTimeMills: Long) {
    }

    /**
     * Magnetic samples only go to the recorder, under type code 3, and no native task is posted
     * for them.
     */
    override fun onMagneticChanged(mag: FloatArray, localTimeMills: Long, timeStampMs: Long) {
        SensorRecorder.getInstance().record(mag[0], mag[1], mag[2], 3, localTimeMills)
    }

    override fun onOrientationEvent(values: FloatArray?, localTimeMills: Long) {
    }

    override fun onGyroscopeChanged(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long) {
        vdrThreadDispatcher().post(GyroscopeUpdateTask(gyro, localTimeMills, timeStampMs))
        SensorRecorder.getInstance().record(gyro[0], gyro[1], gyro[2], 1, localTimeMills)
    }

    override fun onGyroscopeUncalibrated(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long) {
        // Uncalibrated readings reach the same native gyroscope update as calibrated ones; only
        // the recorder code differs, 4 instead of 1.
        vdrThreadDispatcher().post(GyroscopeSampleTask(gyro, localTimeMills, timeStampMs))
        SensorRecorder.getInstance().record(gyro[0], gyro[1], gyro[2], 4, localTimeMills)
    }

    override fun onMagneticUncalibrated(values: FloatArray?, localTimeMills: Long) {
    }

    /**
     * A null array skips recording, and only element 0 is stored, with y and z fixed at 0.
     */
    override fun onPressureChanged(values: FloatArray?, localTimeMills: Long) {
        values?.run {
            SensorRecorder.getInstance().record(values[0], 0.0f, 0.0f, 2, localTimeMills)
        }
    }

    override fun onOrientationAccuracy(values: FloatArray?) {
    }

    override fun onAccelerationUncalibrated(acc: FloatArray, localTimeMills: Long) {
    }

    override fun onOrientationChanged(x: Float, y: Float, z: Float, timeStamp: Long, localTimeMills: Long) {
        // timeStamp feeds the native call; the recorder gets localTimeMills like every other channel.
        vdrThreadDispatcher().post(OrientationUpdateTask(x, y, z, timeStamp))
        SensorRecorder.getInstance().record(x, y, z, 5, localTimeMills)
    }

    override fun onLightChanged(values: FloatArray?, localTimeMills: Long) {
    }

}
