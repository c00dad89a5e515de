/*
 * On every update it calls prepare. On every render it checks whether the scene being drawn
 * differs from the one it last built for. If so, it fills that scene's content, publishes a
 * RopeConfig on the controller's setup, records the scene and calls build.
 */
package unnamed;

/**
 * A frame listener that builds its physics once for each new scene, from the scene's shape and the
 * handle bounds that SceneController.render writes.
 */
public abstract class SceneBehavior implements FrameListener {
    public final Holder target = new Holder();
    public final SceneState state = new SceneState();

    public abstract void build(SceneController sceneController, SceneState event, SceneState state);

    public abstract void prepare(SceneController sceneController);

    @Override
    public void onUpdate(SceneController sceneController) {
        prepare(sceneController);
    }

    @Override
    public void onRender(SceneController sceneController, Scene canvas, Scene scene) {
        // The comparison is by reference, so build runs once per Scene object, and a new Scene
        // instance triggers a rebuild even when its shape is unchanged.
        if (state.current != scene) {
            SceneShape shape = scene.shape;
            ValueBox content = scene.content;
            content.first = new Bounds(0, 1, 0, 1);
            // The handle bounds come from the drawn scene's own behaviour, not from this one.
            content.second = scene.behavior.target.bounds;
            sceneController.setup.config = new RopeConfig(shape.height, shape.width, shape.offset, shape.count);
            state.current = scene;
            build(sceneController, state, state);
        }
    }
}
