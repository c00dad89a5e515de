package unnamed;

import com.dorlavia.android.util.opengl.MeshBatch;
import com.dorlavia.android.util.opengl.SplineMesh;
import com.dorlavia.whip.engine.State;

public final class PlayerStateRenderer extends RenderLayer {

    @Override
    public final void render(MeshBatch meshBatch) {
        if (sceneController.currentState == State.NORMAL) {
            SceneNode scene = GameSession.activeScene;

            SplineMesh mesh = SplineMesh.DEFAULT;
            ValueBox content = scene.content;

            // textureRect is shared by reference. vertexRect is copied field by field.
            mesh.textureRect = content.first;

            Bounds tempBounds = content.second;
            // When absent, the shared DEFAULT mesh keeps the vertexRect from an earlier frame.
            if (tempBounds != null) {
                mesh.vertexRect.left = tempBounds.left;
                mesh.vertexRect.top = tempBounds.top;
                mesh.vertexRect.right = tempBounds.right;
                mesh.vertexRect.bottom = tempBounds.bottom;
            }

            mesh.append(meshBatch);
        }
    }
}
