// Stand-in for the sensors plugin: one stream handler per sensor, set when the plugin attaches.
package sensorstreams;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class SensorChannels {
    public TwoWayStreamableCharSequence accelerometerStreamHandler;
    public TwoWayStreamableCharSequence userAccelStreamHandler;
    public TwoWayStreamableCharSequence gyroscopeStreamHandler;
    public TwoWayStreamableCharSequence magnetometerStreamHandler;
    public TwoWayStreamableCharSequence barometerStreamHandler;

    public SensorChannels() {
    }

    public SensorChannels(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometerStreamHandler = new TwoWayStreamableCharSequence(manager, Sensor.TYPE_ACCELEROMETER);
        userAccelStreamHandler = new TwoWayStreamableCharSequence(manager, Sensor.TYPE_LINEAR_ACCELERATION);
        gyroscopeStreamHandler = new TwoWayStreamableCharSequence(manager, Sensor.TYPE_GYROSCOPE);
        magnetometerStreamHandler = new TwoWayStreamableCharSequence(manager, Sensor.TYPE_MAGNETIC_FIELD);
        barometerStreamHandler = new TwoWayStreamableCharSequence(manager, Sensor.TYPE_PRESSURE);
    }
}
