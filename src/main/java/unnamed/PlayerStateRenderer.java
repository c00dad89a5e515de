package unnamed;

import com.dorlavia.android.util.opengl.MeshBatch;
import com.dorlavia.android.util.opengl.SplineMesh;
import com.dorlavia.whip.engine.State;

public final class PlayerStateRenderer extends RenderLayer {

    @Override
    public final void render(MeshBatch meshBatch) {
        SceneController sceneController = this.sceneController;

        State state = State.NORMAL;
        if (sceneController.currentState == state) {
            SceneNode gameState = (Scene) GameSession.activeScene;

            SplineMesh building = SplineMesh.DEFAULT;
            ValueBox content = (ValueBox) gameState.content;

            // textureRect is shared by reference. vertexRect is copied field by field.
            building.textureRect = (Bounds) content.first;

            Bounds tempBounds = (Bounds) content.second;
            // When absent, the shared DEFAULT mesh keeps the vertexRect from an earlier frame.
            if (tempBounds != null) {
                building.vertexRect.left = tempBounds.left;
                building.vertexRect.top = tempBounds.top;
                building.vertexRect.right = tempBounds.right;
                building.vertexRect.bottom = tempBounds.bottom;
            }

            building.append(meshBatch);
        }
    }
}
