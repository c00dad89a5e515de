/*
 * A frame listener that may also react to scene state changes; the state hook does nothing by
 * default.
 */
package unnamed;

import com.dorlavia.whip.engine.State;

/**
 * Called by SceneController after the frame listeners, and on each change of state.
 */
public interface ActionListener extends FrameListener {
    default void onStateChanged(SceneController sceneController, State state) {
    }
}
