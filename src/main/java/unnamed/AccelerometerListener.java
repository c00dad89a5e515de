/*
 * Remaps raw accelerometer readings into the scene's shared three-float array so that x and y
 * follow the screen as it is currently rotated. The tracker supplies both the context used to
 * reach the application's scene controller and the display rotation; z passes through unchanged.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

import com.dorlavia.whip.Application;

/**
 * Copies each accelerometer reading into SceneController.accelerometer, turned from the device's
 * axes to the screen's by the display rotation.
 */
public final class AccelerometerListener implements SensorEventListener {
    public final OrientationTracker tracker;

    public AccelerometerListener(OrientationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float[] accelerometer = ((Application) tracker.context.getApplicationContext()).sceneController.accelerometer;
        // Rotates (x, y) by the display rotation: at ROTATION_90 a reading x=1, y=2 is stored as
        // (-2, 1), while ROTATION_0 or any other value stores it as is.
        switch (tracker.rotation) {
            case Surface.ROTATION_90:
                accelerometer[0] = -y;
                accelerometer[1] = x;
                break;
            case Surface.ROTATION_180:
                accelerometer[0] = -x;
                accelerometer[1] = -y;
                break;
            case Surface.ROTATION_270:
                accelerometer[0] = y;
                accelerometer[1] = -x;
                break;
            default:
                accelerometer[0] = x;
                accelerometer[1] = y;
                break;
        }
        accelerometer[2] = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
