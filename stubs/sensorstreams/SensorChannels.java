// Stand-in for the sensors plugin: one stream handler per sensor, set when the plugin attaches.
package sensorstreams;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class SensorChannels {
    public SensorStreamHandler accelerometerStreamHandler;
    public SensorStreamHandler userAccelStreamHandler;
    public SensorStreamHandler gyroscopeStreamHandler;
    public SensorStreamHandler magnetometerStreamHandler;
    public SensorStreamHandler barometerStreamHandler;

    public SensorChannels() {
    }

    public SensorChannels(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometerStreamHandler = new SensorStreamHandler(manager, Sensor.TYPE_ACCELEROMETER);
        userAccelStreamHandler = new SensorStreamHandler(manager, Sensor.TYPE_LINEAR_ACCELERATION);
        gyroscopeStreamHandler = new SensorStreamHandler(manager, Sensor.TYPE_GYROSCOPE);
        magnetometerStreamHandler = new SensorStreamHandler(manager, Sensor.TYPE_MAGNETIC_FIELD);
        barometerStreamHandler = new SensorStreamHandler(manager, Sensor.TYPE_PRESSURE);
    }
}
