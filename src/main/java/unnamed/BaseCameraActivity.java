/*
 * Adds camera handling to BaseActivity's hooks: the permission is asked in onCreate(), a later
 * grant restarts the screen through the lifecycle, pause() turns the torch off when the mode is
 * FLASH, and back opens a loading screen before finishing.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.android.util.loading.PLoadingBackActivity;

/**
 * A screen over the camera: asks for the camera permission, switches the torch off on pause and
 * leaves through PLoadingBackActivity on back.
 */
public abstract class BaseCameraActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult to pick out this screen's camera request.
     */
    private static final int REQUEST_CAMERA = 1;

    public CameraView cameraView;
    /** Set by buildLayout once the views, camera view included, exist. */
    public boolean viewsCreated;
    public ImageView appsButton;

    public abstract FlashMode getFlashMode();

    @Override
    public void onCreate() {
        super.onCreate();
        if (!CameraPermission.isGranted(this))
            requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera view opens the camera when its surface is made, so a grant that comes after
        // the views were built recreates the screen.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && viewsCreated)
            lifecycle.restart();
    }

    @Override
    public void pause() {
        super.pause();
        // The delayed task that switches the torch off is dropped on pause, so it is done here.
        if (getFlashMode() == FlashMode.FLASH)
            CameraUtil.getInstance(this).setFlash(false);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, PLoadingBackActivity.class));
        finish();
    }
}
