// Stand-in for the sensors plugin's stream handler of one sensor: the sensor, its sampling period
// in microseconds and the listener registered while the UI side listens (null otherwise).
package sensorstreams;

import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class SensorStreamHandler {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public int samplingPeriod = 200000;
    public SensorStreamListener listener;

    public SensorStreamHandler(SensorManager sensorManager, int sensorType) {
        this.sensorManager = sensorManager;
        this.sensor = sensorManager.getDefaultSensor(sensorType);
    }
}
