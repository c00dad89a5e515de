/*
 * A mutable pair of slots; each user fills only the one it needs.
 */
package unnamed;

/**
 * Holds a behaviour's bounds, or the scene controller's set-up (a RopeConfig in config).
 */
public final class Holder {
    public Bounds bounds;
    public RopeConfig config;
}
