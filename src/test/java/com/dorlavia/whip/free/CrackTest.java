/*
 * Robolectric tests of what a hard swing does on the whip screen: it plays a sound set and an
 * impact sound, vibrates and flashes the torch, and preferences can turn each off or change how
 * hard the swing must be. setUp gives the shadow platform a camera feature, an accelerometer and a
 * torch-capable camera "0". It also finds the SoundListener among the controller's action
 * listeners and resets PhysicsClock. start() and swing() feed accelerometer readings through
 * WhipScreenTest's helpers and step the renderer, so the physics runs by drawing frames.
 */
package com.dorlavia.whip.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Vibrator;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.whip.Application;
import com.dorlavia.whip.engine.Action;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

import unnamed.CameraView;
import unnamed.FlashModePrefs;
import unnamed.PhysicsClock;
import unnamed.SceneController;
import unnamed.Sound;
import unnamed.SoundListener;
import unnamed.Sounds;

@RunWith(RobolectricTestRunner.class)
public class CrackTest {
    private Application app;
    private SensorManager sensors;
    private CameraManager cameras;
    private Vibrator vibrator;
    private ActivityController<MainActivity> controller;
    private SceneController sceneController;
    private SoundListener sound;

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
        // Reported present so code that checks FEATURE_CAMERA finds a camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // FLASH_INFO_AVAILABLE makes camera 0 able to act as a torch.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
        try {
            // Gives camera 0 a recorded torch state of off before any test reads it.
            cameras.setTorchMode("0", false);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        vibrator = app.getSystemService(Vibrator.class);
        sceneController = app.sceneController;
        for (Object listener : sceneController.actionListeners) {
            // Found by type; if no listener is a SoundListener, sound stays null and played()
            // throws.
            if (listener instanceof SoundListener) {
                sound = (SoundListener) listener;
            }
        }
        // The singleton outlives a test, so its time is zeroed to keep an earlier test's value out
        // of this one's first frame.
        PhysicsClock.INSTANCE.lastTime = 0;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Gravity straight along y: the phone held upright and still.
        WhipScreenTest.tilt(sensors, 0, 9.8f, 0);
        // 40 frames let the whip settle before any swing.
        WhipScreenTest.frames(controller.get().gameView.renderer, 40);
    }

    /** A hard swing: the phone swung left and right. */
    private void swing() {
        // Each reading is held for 15 frames. x goes +15, -15, +15 with y at 15, then back to rest
        // at 9.8 on y.
        float[][] readings = {{15, 15, 0}, {-15, 15, 0}, {15, 15, 0}, {0, 9.8f, 0}};
        for (float[] reading : readings) {
            WhipScreenTest.tilt(sensors, reading[0], reading[1], reading[2]);
            WhipScreenTest.frames(controller.get().gameView.renderer, 15);
        }
    }

    private boolean played(int[] sounds) {
        for (int id : sounds) {
            // Checks the shadow SoundPool by resource id; any one sound of the set counts.
            if (shadowOf(sound.player.soundPool).wasResourcePlayed(id)) {
                return true;
            }
        }
        return false;
    }

    private boolean torch() throws Exception {
        return shadowOf(cameras).getTorchMode("0");
    }

    @Test
    public void swingCracksWithSoundVibrationAndFlash() throws Exception {
        start();
        Sound set = Sounds.all[0];
        assertFalse(played(set.sounds));
        assertFalse(played(set.impactSounds));
        assertFalse(shadowOf(vibrator).isVibrating());

        swing();
        assertTrue(played(set.sounds));
        assertTrue(played(set.impactSounds));
        // Each crack vibrates for 80 ms.
        assertEquals(80, shadowOf(vibrator).getMilliseconds());
        assertTrue(torch());
        // The torch goes off again within 150 ms of the crack.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertFalse(torch());
    }

    @Test
    public void settingsTurnVibrationFlashAndSoundSetOff() throws Exception {
        // apply() is enough because the settings are read when start() builds the activity.
        // "sound2" selects Sounds.alternate.
        app.preferences.edit().putBoolean("vibrator", false).putString("sounds", "sound2").apply();
        FlashModePrefs.saveFlashMode(app.preferences, FlashMode.OFF);
        start();
        swing();
        assertTrue(played(Sounds.alternate.impactSounds));
        assertFalse(played(Sounds.all[0].impactSounds));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(torch());
    }

    @Test
    public void sensitivitySetsHowHardASwingMustBe() {
        // Sensitivity 1 makes the same swing too weak to crack; 30 below makes it crack.
        app.preferences.edit().putInt("sensitivity", 1).apply();
        start();
        swing();
        assertFalse(played(Sounds.all[0].impactSounds));

        app.preferences.edit().putInt("sensitivity", 30).apply();
        // The new sensitivity only counts after a pause and resume.
        controller.pause().resume();
        swing();
        assertTrue(played(Sounds.all[0].impactSounds));
    }

    @Test
    public void crackPicksAnotherSoundAndPauseSwitchesTheTorchOff() throws Exception {
        start();
        int last = -1;
        for (int i = 0; i < 20; i++) {
            // Twenty cracks in a row, each required to pick an impact sound different from the one
            // just before.
            sceneController.playSound(Action.TOUCH, 1);
            assertNotEquals(last, sound.impactPicker.last);
            last = sound.impactPicker.last;
        }
        // A crack with no swing still lights the torch, and pause turns it off at once rather than
        // after the delay.
        assertTrue(torch());
        controller.pause();
        assertFalse(torch());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void openPreviewCameraCarriesTheTorch() {
        // With camera permission and a legacy Camera present, the flash is checked through the
        // preview camera's parameters.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        start();
        CameraView preview = controller.get().cameraView;
        // Called by hand, as a real surface would trigger it, before the camera's parameters are
        // read.
        preview.surfaceCreated(preview.getHolder());
        swing();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, preview.camera.getParameters().getFlashMode());
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, preview.camera.getParameters().getFlashMode());

        // A crack without a swing sets TORCH on the open camera too, and pause then sets it OFF.
        sceneController.playSound(Action.TOUCH, 1);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, preview.camera.getParameters().getFlashMode());
        controller.pause();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, preview.camera.getParameters().getFlashMode());
    }
}
