/*
 * Base for one layer of a frame, with a scene controller field for callers to assign.
 */
package unnamed;

import com.dorlavia.android.util.opengl.MeshBatch;

/**
 * A part of the frame that appends its meshes to the batch.
 */
public abstract class RenderLayer {
    public SceneController sceneController;

    public abstract void render(MeshBatch meshBatch);
}
