/*
 * Static holder of the scene currently being drawn, shared by the renderer's layers.
 */
package unnamed;

/**
 * The scene being drawn, set by the renderer for its layers.
 */
public final class GameSession {
    public static Scene activeScene;
}
