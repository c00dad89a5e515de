/*
 * A scene node for one skin, created with an empty value box as its content. Each scene owns a
 * fresh PhysicsRopeScene behaviour, a shape and strip settings, and its filter list starts empty.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One skin of the whip: its bitmaps and sprites, the bitmap filters, the rope shape, the behaviour
 * that holds the handle bounds, and the strip settings.
 */
public final class Scene extends SceneNode {
    public final ArrayList<HueFilterEffect> filters = new ArrayList<>();
    public int skinId;
    public SkinBitmaps bitmaps;
    public WhipSprite whip;
    public HandleSprite handle;
    public int mode;
    public final SceneShape shape = new SceneShape();
    public final SceneBehavior behavior = new PhysicsRopeScene();
    public final StripSettings settings = new StripSettings();

    public Scene() {
        content = new ValueBox();
    }
}
