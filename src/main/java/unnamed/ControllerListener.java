/*
 * Runs once per frame from SceneController and keeps two flags across frames that form a small
 * state machine: idle, moving, then cracked.
 */
package unnamed;

import com.dorlavia.whip.engine.Action;

/**
 * Watches the speed of the whip's tip and plays the swing and the crack: MOVE when a swing starts,
 * MOVING for its volume, TOUCH when the tip passes the crack speed, TOUCHING for the crack's volume.
 * The crack speed is CRACK_FACTOR / sensitivity, so a higher sensitivity cracks on a gentler swing.
 */
public final class ControllerListener implements FrameListener {
    public static final float CRACK_FACTOR = 36.0f;
    public static final float MOVE_RATIO = 0.4f;

    public final SceneController controller;
    public boolean moving;
    public boolean cracked;

    public ControllerListener(SceneController controller) {
        this.controller = controller;
    }

    @Override
    public void onUpdate(SceneController sceneController) {
        BoneChain chain = sceneController.chain;
        Bone tip = chain == null ? null : chain.links[chain.links.length - 1];
        // Skips the frame when there is no chain or no tip yet, or when sensitivity is zero or
        // below, which the crack-speed division could not use.
        if (tip == null || sceneController.sensitivity <= 0) {
            return;
        }
        float speed = tip.body.getLinearVelocity().len();
        float crackSpeed = CRACK_FACTOR / sceneController.sensitivity;
        float gain = Math.min(1.0f, speed / crackSpeed);
        // E.g. sensitivity 2 gives crackSpeed 18 and a move threshold of 7.2: speed 10 starts a
        // swing with gain 0.56, speed 20 then plays TOUCH once, and dropping below 7.2 clears both
        // flags.
        if (speed < crackSpeed * MOVE_RATIO) {
            moving = false;
            cracked = false;
        } else if (!moving) {
            moving = true;
            sceneController.playSound(Action.MOVE, gain);
        } else {
            sceneController.playSound(Action.MOVING, gain);
        }
        if (moving && !cracked && speed >= crackSpeed) {
            cracked = true;
            sceneController.playSound(Action.TOUCH, 1.0f);
        } else if (cracked) {
            sceneController.playSound(Action.TOUCHING, gain);
        }
    }
}
