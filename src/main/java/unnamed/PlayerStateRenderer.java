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

            // bounds is shared by reference. tempBounds is copied field by field.
            building.bounds = (Bounds) content.first;

            Bounds tempBounds = (Bounds) content.second;
            // When absent, the shared DEFAULT mesh keeps the tempBounds from an earlier frame.
            if (tempBounds != null) {
                building.tempBounds.left = tempBounds.left;
                building.tempBounds.top = tempBounds.top;
                building.tempBounds.right = tempBounds.right;
                building.tempBounds.bottom = tempBounds.bottom;
            }

            building.append(meshBatch);
        }
    }
}
