// Stand-in for the sensors plugin's sensor listener: it forwards each reading to its sink.
package sensorstreams;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.function.Consumer;

public final class SensorStreamListener implements SensorEventListener {
    private final Consumer<float[]> sink;

    public SensorStreamListener(Consumer<float[]> sink) {
        this.sink = sink;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        sink.accept(event.values.clone());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
