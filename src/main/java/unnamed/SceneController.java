/*
 * Drives a physics scene each frame. update turns the accelerometer into gravity, advances the
 * shared PhysicsClock world in fixed steps, then notifies frame listeners followed by action
 * listeners. render sets fixed shape and target bounds before the same two-stage notification.
 * Listener lists grow through the add methods under lock, and list order is notification order.
 * playSound routes Action values to each SoundListener, and setState reports changes to action
 * listeners only.
 */
package unnamed;

import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.badlogic.gdx.math.Vector2;
import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.whip.Application;
import com.dorlavia.whip.engine.Action;
import com.dorlavia.whip.engine.State;

import java.util.ArrayList;
import java.util.Random;

public final class SceneController {

    /**
     * Guards additions to frameListeners and actionListeners.
     */
    public final Object lock = new Object();
    public final Simulation simulation = new Simulation();
    public int steps;
    public final Bounds startPose;
    public final Bounds endPose;
    public Bounds pose;
    public int sampleCount;
    public Scene scene;
    public FrameListener renderer;
    public final ArrayList<FrameListener> frameListeners;
    public final ArrayList<ActionListener> actionListeners;
    /**
     * update reads indices 0 and 1 for gravity and all three for the shake test.
     */
    public final float[] accelerometer = new float[3];
    public final Vector2 gravity;
    public SoundSet soundData;
    public boolean paused;
    public State currentState;
    public int sensitivity;
    public static final int DEFAULT_VALUE;
    public BoneChain chain;
    public final Holder setup = new Holder();

    static {
        DEFAULT_VALUE = 0;
        new Random();
    }

    public SceneController() {
        DebugLog.log(this.getClass(), "max ");
        startPose = new Bounds();
        endPose = new Bounds();
        frameListeners = new ArrayList<>();
        actionListeners = new ArrayList<>();

        // PhysicsRopeScene is added before ControllerListener, so it receives each update and
        // render first.
        final PhysicsRopeScene r1 = new PhysicsRopeScene();
        final FrameListener r2 = new ControllerListener(this);
        gravity = new Vector2();
        paused = false;
        synchronized (lock) {
            frameListeners.add(r1);
        }

        addFrameListener(r2);
    }

    public void addFrameListener(final FrameListener frameListener) {
        synchronized (lock) {
            frameListeners.add(frameListener);
        }
    }

    public void addActionListener(final ActionListener actionListener) {
        synchronized (lock) {
            actionListeners.add(actionListener);
        }
    }

    /**
     * Does nothing while pose is null. Copies pose into startPose and hands startPose itself, not
     * a copy, to the simulation.
     */
    public void updatePose() {
        if (pose != null) {
            startPose.left = pose.left;
            startPose.right = pose.right;
            startPose.top = pose.top;
            startPose.bottom = pose.bottom;

            if (pose != null) {
                // With alpha 0 and a nonzero sampleCount the offset term is zero, so endPose
                // matches startPose.
                final float alpha = 0.0f;
                endPose.left = startPose.left;
                endPose.top = startPose.top - (pose.top - pose.bottom) * (alpha / sampleCount) * 1.0f;
                endPose.right = startPose.right;
                endPose.bottom = (pose.top - pose.bottom) * (alpha / sampleCount) * 1.0f + startPose.bottom;
            }

            simulation.bounds = startPose;
            // Example: left 0, right 100 and steps 10 give a stepWidth of 10.
            simulation.stepWidth = (startPose.right - startPose.left) / steps;
            simulation.updated = true;
        }
    }

    public void update() {
        // paused only freezes gravity at its last value; the world still steps and listeners are
        // still notified below.
        if (!paused) {
            // the accelerometer is clamped to one g on each axis
            final float maxAccel = SensorManager.GRAVITY_EARTH;

            final float accelX = accelerometer[0] > maxAccel ? maxAccel : (accelerometer[0] < -maxAccel ? -maxAccel : accelerometer[0]);
            final float accelY = accelerometer[1] > maxAccel ? maxAccel : (accelerometer[1] < -maxAccel ? -maxAccel : accelerometer[1]);

            gravity.x = -accelX;
            gravity.y = -accelY;

            // For a near-flat device, when both components are under 2, gravity is forced to -4 on
            // y.
            if (Math.abs(gravity.x) < 2 && Math.abs(gravity.y) < 2) {
                gravity.y = -4;
            }
            // strong shake: the total acceleration is far above the gravity
            if ((float) (Math.sqrt(accelerometer[0] * accelerometer[0] + accelerometer[1] * accelerometer[1] + accelerometer[2] * accelerometer[2]) - 9.0) > 4) {
                // Runs after the flat check and overrides it. Example: an accelerometer reading of
                // (3, 0, 13) has a magnitude of about 13.34, which is 4.34 over 9, so gravity.y
                // becomes max(11, 3 + 5) = 11.
                gravity.y = Math.max(11.0f, Math.abs(gravity.x) + 5);
            }
        }

        // the physics advances in fixed 16 ms steps, at most 250 ms per frame
        final PhysicsClock f = PhysicsClock.INSTANCE;
        f.world.setGravity(gravity);
        final long frameTime = System.currentTimeMillis();
        // The first call sets lastTime to now, so its delta is 0 and no step runs.
        if (f.lastTime == 0L) {
            f.lastTime = frameTime;
        }
        long deltaTime = frameTime - f.lastTime;
        if (deltaTime > 250) {
            deltaTime = 250;
        }
        f.lastTime = frameTime;
        f.accumulator += deltaTime;

        // Leftover time under 16 ms carries to the next call. Example: 40 ms gives two steps and
        // keeps 8 ms. With the 250 ms cap and a carry of at most 15 ms, one call runs at most 16
        // steps.
        while (f.accumulator >= 16L) {
            f.world.step();
            f.accumulator -= 16L;
        }

        for (int i = 0; i < frameListeners.size(); i++) {
            frameListeners.get(i).onUpdate(this);
        }

        for (int i = 0; i < actionListeners.size(); i++) {
            actionListeners.get(i).onUpdate(this);
        }
    }

    public void render(final Scene canvas) {
        // startPose is never null, so pose alone decides whether anything is rendered.
        if (startPose != null && pose != null) {
            final SceneShape collision = scene.shape;
            collision.count = 15;
            collision.width = 0.07f;
            collision.height = 0.14f;
            collision.offset = -0.72f;

            final SceneBehavior behavior = scene.behavior;
            final Holder restartBehavior = behavior.target;
            // The target bounds are created once and then overwritten with the same fixed values
            // on every render.
            if (restartBehavior.bounds == null) {
                restartBehavior.bounds = new Bounds();
            }
            final Bounds init = restartBehavior.bounds;

            init.left = -0.04f;
            init.right = 0.04f;
            init.top = -0.70500004f;
            init.bottom = -0.9906f;

            for (int i = 0; i < frameListeners.size(); i++) {
                frameListeners.get(i).onRender(this, canvas, scene);
            }

            for (int i = 0; i < actionListeners.size(); i++) {
                actionListeners.get(i).onRender(this, canvas, scene);
            }
        }
    }

    /**
     * Only listeners that are SoundListener instances react; the case numbers follow the
     * declaration order of Action.
     */
    public void playSound(final Action action, final float gain) {
        for (int i = 0; i < actionListeners.size(); i++) {
            Object action_ = actionListeners.get(i);
            if (action_ instanceof SoundListener) {
                final SoundListener sound = ((SoundListener) action_);
                final SoundPlayer player = sound.player;

                int r = 0;
                switch (action.ordinal()) {
                    case 0: {
                        final int[] sounds = soundData.sounds;
                        // never the same sound twice in a row
                        r = SoundPicker.RANDOM.nextInt(2);
                        if (r == sound.soundPicker.last && ++r > 1) {
                            r = 0;
                        }
                        sound.soundPicker.last = r;
                        sound.streamId = player.play(sounds[r], gain);
                        break;
                    }
                    case 1:
                        // Changes the volume of the stream started by the latest case 0 play.
                        player.adjustVolume(sound.streamId, gain);
                        break;
                    case 2: {
                        final int[] impactSounds = soundData.impactSounds;
                        // Example: last 2 and r 2 give 3, which wraps to 0; last 0 and r 0 give 1.
                        r = SoundPicker.RANDOM.nextInt(3);
                        if (r == sound.impactPicker.last && ++r > 2) {
                            r = 0;
                        }
                        sound.impactPicker.last = r;
                        sound.impactStreamId = player.play(impactSounds[r], gain);

                        // The preference defaults to true, so the 80 ms vibration runs unless it
                        // is turned off; a NullPointerException from vibrate is caught and
                        // printed.
                        if (sound.preferences.getBoolean("vibrator", true)) {
                            final Vibrator vibrator = sound.vibrator;
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(80L);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        
                        final Application application = (Application) sound.context.getApplicationContext();
                        
                        // An unset preference counts as FLASH, and an unknown stored id throws out
                        // of playSound. When the mode is FLASH and a flash exists, the flash is
                        // turned on and delayedTask is posted to run 150 ms later.
                        final FlashMode mode = FlashModePrefs.getFlashMode(application.preferences, FlashMode.FLASH);
                        if (mode == FlashMode.FLASH && CameraUtil.getInstance(application).hasFlash()) {
                            CameraUtil.getInstance(application).setFlash(true);
                            application.handler.postDelayed(application.delayedTask, 150L);
                        }
                        
                        break;
                    }
                    case 3:
                        // Synchronizes on the player and skips the change when its soundPool is
                        // null.
                        synchronized (player) {
                            final SoundPool soundPool = player.soundPool;
                            if (soundPool != null) {
                                soundPool.setVolume(sound.impactStreamId, gain, gain);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setState(final State state) {
        // States are compared by reference, so setting the same state again notifies nobody; frame
        // listeners are never told.
        if (currentState != state) {
            currentState = state;

            for (int i = 0; i < actionListeners.size(); i++) {
                actionListeners.get(i).onStateChanged(this, state);
            }
        }
    }

}
