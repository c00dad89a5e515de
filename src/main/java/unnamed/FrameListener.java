package unnamed;

/**
 * Called by SceneController on every update and render, before the action listeners.
 */
public interface FrameListener {
    void onUpdate(SceneController sceneController);

    void onRender(SceneController sceneController, Scene canvas, Scene scene);
}
