/*
 * Base for meshes batched into a MeshBatch: each subclass fixes its per-append vertex and index
 * counts, keeps vertex bounds, texture bounds and scale, and implements reset.
 */
package unnamed;

/**
 * A mesh that writes its vertices, texture coordinates and indices into a MeshBatch. vertexCount
 * and indexCount are the numbers of coordinates and indices each append writes.
 */
public abstract class MeshShape {
    public final int vertexCount;
    public final int indexCount;
    public final Bounds vertexRect = new Bounds();
    public Bounds textureRect;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public MeshShape(int vertexCount, int indexCount) {
        this.vertexCount = vertexCount;
        this.indexCount = indexCount;
    }

    public abstract void reset();

    /**
     * Throws when a fill from start to end did not write exactly expected values.
     */
    public static void verifyCount(int start, int end, int expected, String what) {
        // Example: start 4, end 12 and expected 8 pass; end 10 throws with "wrote 6 of 8".
        if (end - start != expected) {
            throw new IllegalStateException(what + ": wrote " + (end - start) + " of " + expected);
        }
    }
}
