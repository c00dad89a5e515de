package unnamed;

import java.util.ArrayList;

/**
 * One skin of the whip: its bitmaps and sprites, the bitmap filters, the rope shape, the behaviour
 * that holds the handle bounds, and the strip settings.
 */
public final class Scene extends SceneNode {
    public final Object filters = new ArrayList();
    public int skinId;
    public Object bitmaps;
    public WhipSprite whip;
    public HandleSprite handle;
    public int mode;
    public final Object shape = new SceneShape();
    public final Object behavior = new PhysicsRopeScene();
    public final Object settings = new StripSettings();

    public Scene() {
        content = new ValueBox();
    }
}
