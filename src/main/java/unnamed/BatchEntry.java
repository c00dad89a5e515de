/*
 * Immutable pair of a scene node and the first index of its range in a batch.
 */
package unnamed;

/**
 * Starts a range of a MeshBatch's indices drawn with the node's program and texture.
 */
public final class BatchEntry {
    public final SceneNode node;
    public final int startIndex;

    public BatchEntry(SceneNode node, int startIndex) {
        this.node = node;
        this.startIndex = startIndex;
    }
}
