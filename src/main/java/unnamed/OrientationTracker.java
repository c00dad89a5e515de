/*
 * Ties the sensors to the display rotation. It fetches the sensor manager, creates an
 * accelerometer listener bound to itself, and keeps rotation current through an orientation
 * listener. An OrientationEventListener fires only after it is enabled, so rotation stays 0 until
 * then.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;


/**
 * Holds the accelerometer listener and the display rotation it turns readings by; the orientation
 * listener refreshes the rotation as the device turns.
 */
public final class OrientationTracker implements ActionListener {
    public final Context context;
    public final SensorManager sensorManager;
    public final AccelerometerListener sensorListener;
    public final OrientationEventListener orientationListener;
    public int rotation;

    public OrientationTracker(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new AccelerometerListener(this);
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The angle passed in is ignored and the display rotation is read instead, so
                // rotation holds one of the four display rotations rather than degrees.
                rotation = DisplayUtils.getRotation(OrientationTracker.this.context);
            }
        };
    }
}
