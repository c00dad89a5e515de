/*
 * Per-frame hooks with empty defaults, so implementers override only the update or render step
 * they need.
 */
package unnamed;

/**
 * Called by SceneController on every update and render, before the action listeners.
 */
public interface FrameListener {
    default void onUpdate(SceneController sceneController) {
    }

    default void onRender(SceneController sceneController, Scene canvas, Scene scene) {
    }
}
