/*
 * Once per frame it compares the set its player last loaded with the controller's current
 * soundData, by reference, and reloads the player when they differ. A newly chosen set is
 * therefore picked up on the next update. The stream ids, pickers and vibrator are state kept for
 * the code that plays sounds through this listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;


/**
 * The action listener SceneController.playSound plays through: it keeps its player loaded with the
 * controller's current sound set, and holds the streams, pickers and vibrator the sounds use.
 */
public final class SoundListener implements ActionListener {
    public final Context context;
    public final SharedPreferences preferences;
    public final Vibrator vibrator;
    public final SoundPlayer player = new SoundPlayer();
    public final SoundPicker soundPicker = new SoundPicker();
    public final SoundPicker impactPicker = new SoundPicker();
    public int streamId;
    public int impactStreamId;

    public SoundListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onUpdate(SceneController sceneController) {
        // loaded starts null, so the first update with a sound set loads it, and an unchanged set
        // costs only this comparison.
        if (player.loaded != sceneController.soundData) {
            player.load(context, sceneController.soundData);
        }
    }
}
