/*
 * An action listener that sets the controller's paused flag on every state change: true for PAUSE,
 * false for any other state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlavia.whip.engine.State;

/**
 * Follows the scene's state: the accelerometer is not turned into gravity while paused.
 */
public final class SettingsObserver implements ActionListener {
    public final Context context;
    public final SharedPreferences preferences;

    public SettingsObserver(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onStateChanged(SceneController sceneController, State state) {
        // Any state other than PAUSE clears the flag, so leaving the pause lets gravity follow the
        // accelerometer again.
        sceneController.paused = state == State.PAUSE;
    }
}
