package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * The torch, through CameraManager. One instance per application.
 */
public final class CameraUtil {

    private static CameraUtil instance;

    public final Context context;

    private CameraUtil(Context context) {
        this.context = context;
    }

    public static synchronized CameraUtil getInstance(Context context) {
        final Context app = context.getApplicationContext();
        if (instance == null || instance.context != app)
            instance = new CameraUtil(app);
        return instance;
    }

    public boolean hasFlash() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                || findFlashCamera() != null;
    }

    /** Switches the torch of the first camera with a flash on or off. */
    public void setFlash(boolean on) {
        try {
            final String cameraId = findFlashCamera();
            if (cameraId != null)
                context.getSystemService(CameraManager.class).setTorchMode(cameraId, on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String findFlashCamera() {
        try {
            final CameraManager manager = context.getSystemService(CameraManager.class);
            for (String cameraId : manager.getCameraIdList()) {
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
