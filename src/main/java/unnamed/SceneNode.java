/*
 * Base for drawable nodes: a value box of content and the renderer that draws it.
 */
package unnamed;

/**
 * Something drawn through a MeshBatch: its content and its NodeRenderer.
 */
public class SceneNode {
    public ValueBox content;
    public NodeRenderer renderer;
}
