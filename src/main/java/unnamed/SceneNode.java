package unnamed;

/**
 * Something drawn through a MeshBatch: its content and its NodeRenderer.
 */
public class SceneNode {
    public Object content;
    public Object renderer;
}
