/*
 * Immutable rope parameters; SceneBehavior builds one from a SceneShape, mapping height to
 * ropeLength, width to ropeWidth, offset to headY and count to maxLinks.
 */
package unnamed;

/**
 * The rope PhysicsRopeScene builds: base link length, link width, head height and link count.
 */
public final class RopeConfig {
    public final float ropeLength;
    public final float ropeWidth;
    public final float headY;
    public final int maxLinks;

    public RopeConfig(float ropeLength, float ropeWidth, float headY, int maxLinks) {
        this.ropeLength = ropeLength;
        this.ropeWidth = ropeWidth;
        this.headY = headY;
        this.maxLinks = maxLinks;
    }
}
