/*
 * A single mutable slot, compared by reference to detect that the scene has changed.
 */
package unnamed;

/**
 * The scene a behaviour was last built for.
 */
public final class SceneState {
    public Scene current;
}
