/*
 * Checks the whip screen: its view layout, what resume and pause do to the accelerometer and to
 * settings, how tilts move the physics rope, and that each drawn frame's mesh follows the rope's
 * bones. Readings reach the app through the shadow SensorManager's listeners. Frames come from
 * calling the renderer's GL callbacks directly with null GL objects. PhysicsClock is a shared
 * singleton, so setUp zeroes it, and frames sets its last time before each draw so every frame
 * steps the physics by the same 16 ms.
 */
package com.dorlavia.whip.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.math.Vector2;
import com.dorlavia.whip.Application;
import com.dorlavia.whip.engine.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;


import unnamed.Bone;
import unnamed.CameraView;
import unnamed.ColorHueFilter;
import unnamed.PhysicsClock;
import unnamed.SceneController;
import unnamed.Styles;
import unnamed.WhipRenderer;

@RunWith(RobolectricTestRunner.class)
public class WhipScreenTest {
    private SensorManager sensors;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private SceneController sceneController;

    @Before
    public void setUp() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The camera feature and the accelerometer must exist before the activity is built, since
        // resume registers the listener on the default accelerometer.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        sensors = (SensorManager) app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        sceneController = app.sceneController;
        PhysicsClock.INSTANCE.lastTime = 0;
        PhysicsClock.INSTANCE.accumulator = 0;
    }

    static void tilt(SensorManager sensors, float x, float y, float z) {
        // The timestamp is fixed at 1; only the values matter to these tests.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, z})
                .setTimestamp(1).build());
    }

    /** Draws frames as the GL host would, 16 ms apart. */
    static void frames(WhipRenderer renderer, int count) {
        // A null mesh batch means the surface was never set up, so it is created once at 1080 x
        // 1920.
        if (renderer.meshBatch == null) {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, 1080, 1920);
        }
        for (int i = 0; i < count; i++) {
            // Putting lastTime 16 ms behind now makes each draw step the physics by 16 ms however
            // long the test really takes.
            PhysicsClock.INSTANCE.lastTime = System.currentTimeMillis() - 16;
            renderer.onDrawFrame(null);
        }
        // Runs UI work the draw posted to the main thread, such as hiding the loading icon.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void layoutPutsCameraWhipLoadingViewAndTopBar() {
        ViewGroup layout = (ViewGroup) main.gameView.getParent();
        // The camera preview is the bottom child, under the whip view.
        assertTrue(layout.getChildAt(0) instanceof CameraView);
        assertSame(main.cameraView, layout.getChildAt(0));
        // The top bar is the loading view's last child, so it is drawn over the rest.
        assertSame(main.topBar, main.loadingView.getChildAt(main.loadingView.getChildCount() - 1));
        assertEquals(3, main.topBar.getChildCount());
        assertSame(main.appsButton, main.topBar.getChildAt(2));
        assertEquals(1, sceneController.scene.skinId);
        assertNotNull(sceneController.scene.whip.image.bitmap);
        assertTrue(Styles.getStyle().has("style.text.title.color"));
        assertEquals(View.VISIBLE, main.gameView.getVisibility());
        assertEquals(View.VISIBLE, main.loadingView.icon.getVisibility());

        // The loading icon stays until the first frame is drawn; then it is hidden and the top bar
        // shown.
        frames(main.gameView.renderer, 1);
        assertEquals(View.GONE, main.loadingView.icon.getVisibility());
        assertEquals(View.VISIBLE, main.topBar.getVisibility());
    }

    @Test
    public void resumeAndPauseRegisterTheAccelerometerAndApplySettings() {
        Application app = (Application) main.getApplication();
        assertTrue(shadowOf(sensors).hasListener(app.orientationHelper.sensorListener));
        assertEquals(State.NORMAL, sceneController.currentState);
        // These are the defaults on a first resume with a camera: transparent background, hue 0,
        // lumG 0.715, no transfer mode, sensitivity 15.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) main.loadingView.getBackground()).getColor());
        ColorHueFilter filter = sceneController.scene.filters.get(0).filter;
        assertEquals(0, filter.hue, 0);
        assertEquals(0.715f, filter.lumG, 1e-6);
        assertNull(filter.xfermode);
        assertEquals(15, sceneController.sensitivity);

        controller.pause();
        assertEquals(State.PAUSE, sceneController.currentState);
        assertFalse(shadowOf(sensors).hasListener(app.orientationHelper.sensorListener));

        // apply() updates the in-memory values at once, so the resume below already reads them.
        app.preferences.edit().putBoolean("background.transparent", false).putInt("background.color", Color.RED)
                .putString("hue.color", "270").putString("hue.pref", "270;300;600;100;2;3;14;2")
                .putInt("sensitivity", 4).putString("sounds", "sound2").apply();
        controller.resume();
        assertEquals(Color.RED, ((ColorDrawable) main.loadingView.getBackground()).getColor());
        filter = sceneController.scene.filters.get(0).filter;
        // Stored hue 270 reaches the filter as 90, and the second field, 300, reaches it as lumR
        // 0.3.
        assertEquals(90, filter.hue, 0);
        assertEquals(0.3f, filter.lumR, 1e-6);
        assertEquals(3, filter.brightness, 0);
        assertNotNull(filter.xfermode);
        assertEquals(2, filter.nbPass);
        assertEquals(4, sceneController.sensitivity);
        // The stored value sound2 selects the alternate sound set.
        assertSame(unnamed.Sounds.alternate, sceneController.soundData);
        assertTrue(shadowOf(sensors).hasListener(app.orientationHelper.sensorListener));
    }

    @Test
    public void accelerometerMovesTheRope() {
        WhipRenderer renderer = main.gameView.renderer;
        // Gravity along y alone leaves the tip centred on x after 30 frames.
        tilt(sensors, 0, 9.8f, 0);
        frames(renderer, 30);
        Bone[] bones = sceneController.chain.links;
        Bone tip = bones[bones.length - 1];
        assertEquals(0, tip.body.getPosition().x, 0.01);

        // A positive x reading swings the tip to negative x; the reverse reading, given 60 frames
        // to cross over, swings it to positive x.
        tilt(sensors, 9.8f, 0, 0);
        frames(renderer, 30);
        float left = tip.body.getPosition().x;
        assertTrue("tip at " + left, left < -0.1f);

        tilt(sensors, -9.8f, 0, 0);
        frames(renderer, 60);
        assertTrue("tip at " + tip.body.getPosition().x, tip.body.getPosition().x > 0.1f);
        assertEquals(15, bones.length);
    }

    @Test
    public void accelerometerRulesForGravity() {
        Application app = (Application) main.getApplication();
        // With the display turned 90°, reading (1, 2, 3) becomes (-2, 1): the axes swap and the
        // new x is the negated y.
        app.orientationHelper.rotation = Surface.ROTATION_90;
        tilt(sensors, 1, 2, 3);
        assertEquals(-2, sceneController.accelerometer[0], 0);
        assertEquals(1, sceneController.accelerometer[1], 0);
        app.orientationHelper.rotation = Surface.ROTATION_0;

        // Paired by index with gravities and checked after update(). In every case x comes out
        // negated, and in the first case x's 11 is also capped at SensorManager.GRAVITY_EARTH.
        float[][] readings = {{11, 3, 0}, {0.5f, 0.5f, 9.8f}, {3, 9, 20}};
        Vector2[] gravities = {new Vector2(-SensorManager.GRAVITY_EARTH, -3), new Vector2(-0.5f, -4), new Vector2(-3, 11)};
        for (int i = 0; i < readings.length; i++) {
            tilt(sensors, readings[i][0], readings[i][1], readings[i][2]);
            sceneController.update();
            assertEquals(gravities[i].x, sceneController.gravity.x, 1e-5);
            assertEquals(gravities[i].y, sceneController.gravity.y, 1e-5);
        }
    }

    @Test
    public void framesDrawTheWhipAlongTheBones() {
        WhipRenderer renderer = main.gameView.renderer;
        tilt(sensors, 9.8f, 0, 0);
        frames(renderer, 10);
        // clone() keeps a copy, since later frames may write into the same array.
        float[] first = renderer.meshBatch.vertices.clone();
        assertMeshFollowsBones(renderer);

        frames(renderer, 10);
        assertMeshFollowsBones(renderer);
        // Ten more frames under the same tilt must have moved the rope, so the vertices differ.
        assertFalse(java.util.Arrays.equals(first, renderer.meshBatch.vertices));
    }

    /**
     * Rope vertices come in pairs across the whip, four floats per pair. The midpoint of the first
     * pair lies on the first bone, and that of the last pair, from vertexCount - 4, on the last
     * bone; vertexCount counts floats, as it indexes v directly.
     */
    private void assertMeshFollowsBones(WhipRenderer renderer) {
        float[] v = renderer.meshBatch.vertices;
        Bone[] bones = sceneController.chain.links;
        int last = renderer.whipMesh.vertexCount - 4;
        Vector2 head = bones[0].body.getPosition();
        Vector2 tip = bones[bones.length - 1].body.getPosition();
        assertEquals(head.x, (v[0] + v[2]) / 2, 1e-4);
        assertEquals(head.y, (v[1] + v[3]) / 2, 1e-4);
        assertEquals(tip.x, (v[last] + v[last + 2]) / 2, 1e-4);
        assertEquals(tip.y, (v[last + 1] + v[last + 3]) / 2, 1e-4);
        // Then the handle quad over the handle bounds.
        int h = renderer.whipMesh.vertexCount;
        // The handle's floats start right after the rope's and hold fixed values, the same after
        // 10 and after 20 frames.
        assertEquals(-0.04f, v[h], 1e-6);
        assertEquals(-0.70500004f, v[h + 1], 1e-6);
        assertEquals(-0.9906f, v[h + 7], 1e-6);
    }
}
