/*
 * Keeps one instance bound to the application context and routes torch requests: when CameraView
 * has set camera, the flash parameter of that open camera is changed; otherwise CameraManager's
 * torch mode is set on the first camera whose characteristics report a flash.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * The torch: through the camera that the preview holds open (CameraManager can't switch it while
 * the camera is in use), else through CameraManager. One instance per application.
 */
@SuppressWarnings("deprecation")
public final class CameraUtil {

    private static CameraUtil instance;

    public final Context context;
    /** The camera that the preview holds open, handed in by CameraView; null when none is. */
    public Camera camera;

    private CameraUtil(Context context) {
        this.context = context;
    }

    public static synchronized CameraUtil getInstance(Context context) {
        final Context app = context.getApplicationContext();
        // Compares by reference; a different application context replaces the instance, dropping
        // any camera it held.
        if (instance == null || instance.context != app)
            instance = new CameraUtil(app);
        return instance;
    }

    public boolean hasFlash() {
        // True if the device declares a camera flash or any camera reports one; a failed lookup
        // counts as none.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                || findFlashCamera() != null;
    }

    /** Switches the torch of the open camera, or else of the first camera with a flash, on or off. */
    public void setFlash(boolean on) {
        try {
            // TORCH keeps the light on continuously and OFF switches it off; the parameters are
            // read, changed and written back.
            if (camera != null) {
                final Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                return;
            }
            final String cameraId = findFlashCamera();
            // With no camera reporting a flash this does nothing.
            if (cameraId != null)
                context.getSystemService(CameraManager.class).setTorchMode(cameraId, on);
        } catch (Exception e) {
            // Any failure is printed and swallowed, so callers get no sign that the torch did not
            // change.
            e.printStackTrace();
        }
    }

    private String findFlashCamera() {
        try {
            final CameraManager manager = context.getSystemService(CameraManager.class);
            for (String cameraId : manager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing (null) flag as no flash.
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(cameraId)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE)))
                    return cameraId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
