/*
 * Mutable rope dimensions that SceneBehavior copies into a RopeConfig when a scene is first
 * rendered.
 */
package unnamed;

/**
 * The rope's shape: link count, link width (height of each box), base link length and head height.
 */
public final class SceneShape {
    public int count;
    public float width;
    public float height;
    public float offset;
}
