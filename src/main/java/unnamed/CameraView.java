/*
 * Opens the camera when its surface is created and releases it when the surface is destroyed, so
 * the preview lives exactly as long as the surface; it shares the open camera with CameraUtil
 * through that singleton's camera field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview behind the whip. The camera is opened only with the CAMERA permission and while
 * "background.transparent" is on, and released when the surface goes. While open, CameraUtil
 * switches the torch through it.
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    public final SharedPreferences preferences;
    public Camera camera;

    public CameraView(Context context, SharedPreferences preferences) {
        super(context);
        this.preferences = preferences;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The transparent background defaults to on, so a missing key still opens the camera when
        // permitted.
        if (!CameraPermission.isGranted(getContext())
                || !preferences.getBoolean("background.transparent", true))
            return;
        try {
            camera = Camera.open();
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // The rotation index times 90 gives degrees; e.g. sensor 90 and rotation 1 give (90 -
            // 90 + 360) % 360 = 0, and adding 360 keeps the result non-negative.
            camera.setDisplayOrientation((info.orientation - DisplayUtils.getRotation(getContext()) * 90 + 360) % 360);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Published only after the preview has started, so the torch path never reaches a
            // half-set camera.
            CameraUtil.getInstance(getContext()).camera = camera;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure part-way releases whatever was opened.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void release() {
        if (camera != null) {
            // Cleared first so torch requests stop going to a camera that is being released.
            CameraUtil.getInstance(getContext()).camera = null;
            try {
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera = null;
        }
    }
}
